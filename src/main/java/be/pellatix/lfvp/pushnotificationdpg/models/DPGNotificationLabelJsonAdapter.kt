/*
 * Converts DPGNotificationLabel to and from a one-key JSON object {"name": ...}. fromJson keeps
 * the last name value seen and skips every other key, and it throws if name is missing or null.
 * toJson writes only name.
 */
package be.pellatix.lfvp.pushnotificationdpg.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DPGNotificationLabelJsonAdapter(moshi: Moshi) : JsonAdapter<DPGNotificationLabel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("name")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): DPGNotificationLabel {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // With a single option, selectName returns 0 for name and -1 for any other key.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DPGNotificationLabel(name = name ?: throw Util.missingProperty("name", "name", reader))
  }

  override fun toJson(writer: JsonWriter, value_: DPGNotificationLabel?) {
    // A caller with a null label must wrap this adapter with nullSafe(), since it never writes a
    // JSON null.
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DPGNotificationLabel)"
}
