/*
 * Reads and writes StorefrontUuidData as a two-field JSON object, using one shared non-null String
 * adapter for both id and type. fromJson collects the fields by option index, skips unknown names
 * and calls the data class constructor directly, because no field needs a default mask. toJson
 * writes id then type.
 */
package be.pellatix.lfvp.storefront.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StorefrontUuidDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StorefrontUuidData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): StorefrontUuidData {
    var id: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both fields are required: a JSON null throws here, and a missing name throws when the
        // object is built, so {"id":"a"} fails on type.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StorefrontUuidData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: StorefrontUuidData?) {
    // Null input is refused, and nullSafe() lets the adapter write JSON null instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StorefrontUuidData)"
}
