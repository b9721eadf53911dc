/*
 * Reads and writes DownloadsUpsell.Current as a JSON object with three required string fields, all
 * handled by one shared String adapter taken from the given Moshi instance. fromJson collects the
 * fields while walking the keys, skips unknown ones and builds the object after endObject; toJson
 * writes the same keys in fixed order.
 */
package be.pellatix.lfvp.download.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadsUpsell_CurrentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadsUpsell.Current>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "byline", "logoUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DownloadsUpsell.Current").append(')') }

  override fun fromJson(reader: JsonReader): DownloadsUpsell.Current {
    var name: String? = null
    var byline: String? = null
    var logoUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position in options, so 0, 1 and 2 map to name, byline and logoUrl,
      // and -1 means any other key.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> byline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("byline", "byline",
            reader)
        2 -> logoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoUrl",
            "logoUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty string is accepted for any field. Only an explicit null or an absent key fails: the
    // null inside the loop, the absent key here.
    return DownloadsUpsell.Current(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        byline = byline ?: throw Util.missingProperty("byline", "byline", reader),
        logoUrl = logoUrl ?: throw Util.missingProperty("logoUrl", "logoUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DownloadsUpsell.Current?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("byline")
    stringAdapter.toJson(writer, value_.byline)
    writer.name("logoUrl")
    stringAdapter.toJson(writer, value_.logoUrl)
    writer.endObject()
  }
}
