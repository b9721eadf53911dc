/*
 * Reads and writes a DPGNotificationLabel as a JSON object whose only recognized key, name, is a
 * required string. fromJson skips every other key and fails if name is null or absent. toJson
 * writes just that key.
 */
package be.pellatix.lfvp.push.dpg.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
public class DPGNotificationLabelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DPGNotificationLabel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The capacity is 42: 21 prefix characters, 20 for the class name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DPGNotificationLabel").append(')') }

  public override fun fromJson(reader: JsonReader): DPGNotificationLabel {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // If name appears twice, the last non-null value wins; a null occurrence throws instead.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
      }
    }
    reader.endObject()
    return DPGNotificationLabel(
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DPGNotificationLabel?) {
    // Null input is rejected rather than written; a nullSafe wrapper is needed to emit JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
