/*
 * Maps ServerAction to and from a JSON object with the keys label and action, and reads both
 * through one shared String adapter. fromJson accepts the keys in any order, skips unknown ones
 * and overwrites on repeats. An explicit null throws at once, while a missing key throws only
 * after endObject. toJson writes label and then action, and it throws on a null value.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ServerActionJsonAdapter(moshi: Moshi) : JsonAdapter<ServerAction>() {
  /**
   * selectName returns 0 for label and 1 for action, which matches the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "action")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "label")

  /**
   * 34 is the exact result length: 21 for the prefix, 12 for ServerAction and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ServerAction").append(')') }

  public override fun fromJson(reader: JsonReader): ServerAction {
    var label: String? = null
    var action: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        1 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "action", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ServerAction(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        action = action ?: throw Util.missingProperty("action", "action", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ServerAction?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.endObject()
  }
}
