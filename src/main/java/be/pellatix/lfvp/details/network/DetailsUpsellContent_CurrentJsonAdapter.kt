/*
 * Reads and writes DetailsUpsellContent.Current, an object made of three required strings, using
 * one shared String adapter for all of them. fromJson collects name, byline and logoUrl in any
 * order and builds the object after the closing brace. toJson writes them back in that fixed
 * order.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DetailsUpsellContent_CurrentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DetailsUpsellContent.Current>() {
  /**
   * selectName returns index 0, 1 or 2 for name, byline and logoUrl, in that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "byline", "logoUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  public override fun fromJson(reader: JsonReader): DetailsUpsellContent.Current {
    reader.beginObject()
    var name: String? = null
    var byline: String? = null
    var logoUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 ->
            name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 ->
            byline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("byline", "byline", reader)
        2 ->
            logoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoUrl", "logoUrl", reader)
      }
    }
    reader.endObject()
    // For input {"name":"A","byline":"B"} the loop ends with logoUrl still null, so
    // missingProperty is thrown for logoUrl. A JSON null for any of the fields would already have
    // thrown unexpectedNull inside the loop.
    return DetailsUpsellContent.Current(
      name = name ?: throw Util.missingProperty("name", "name", reader),
      byline = byline ?: throw Util.missingProperty("byline", "byline", reader),
      logoUrl = logoUrl ?: throw Util.missingProperty("logoUrl", "logoUrl", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DetailsUpsellContent.Current?) {
    // A null Current is rejected here. Callers that need to write null must wrap the adapter with
    // nullSafe().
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

  public override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(DetailsUpsellContent.Current)") }
}
