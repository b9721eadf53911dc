/*
 * Reads and writes VtmGoStorefrontDefaultImageOrientationResponse as a JSON object with three
 * required string fields. fromJson collects them in nullable locals and builds the object only
 * after the whole JSON object is consumed. toJson writes them in the same fixed order.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VtmGoStorefrontDefaultImageOrientationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<VtmGoStorefrontDefaultImageOrientationResponse>() {
  /**
   * The indices 0, 1 and 2 returned by selectName select the when branches in fromJson, so this
   * order must match them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone", "tablet", "tv")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "phone")

  /**
   * 68 = 21 prefix characters + 46 for the class name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("VtmGoStorefrontDefaultImageOrientationResponse")
      append(')') }

  override fun fromJson(reader: JsonReader): VtmGoStorefrontDefaultImageOrientationResponse {
    var phone: String? = null
    var tablet: String? = null
    var tv: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws unexpectedNull at once. A missing key is only caught
          // after the loop.
          phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
              reader)
        }
        1 -> {
          tablet = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tablet", "tablet",
              reader)
        }
        2 -> {
          tv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tv", "tv", reader)
        }
      }
    }
    reader.endObject()
    // Any field missing from the JSON throws missingProperty naming that field, because there is
    // no default to fall back on.
    return VtmGoStorefrontDefaultImageOrientationResponse(
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
        tablet = tablet ?: throw Util.missingProperty("tablet", "tablet", reader),
        tv = tv ?: throw Util.missingProperty("tv", "tv", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: VtmGoStorefrontDefaultImageOrientationResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.name("tablet")
    stringAdapter.toJson(writer, value.tablet)
    writer.name("tv")
    stringAdapter.toJson(writer, value.tv)
    writer.endObject()
  }
}
