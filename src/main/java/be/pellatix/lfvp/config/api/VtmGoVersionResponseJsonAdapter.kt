/*
 * Converts VtmGoVersionResponse to and from a JSON object holding the integers major and minor.
 * Both are required, and unknown names are skipped.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VtmGoVersionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VtmGoVersionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("major", "minor")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "major")

  /**
   * 42 = 21 prefix characters + 20 for the class name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("VtmGoVersionResponse").append(')') }

  override fun fromJson(reader: JsonReader): VtmGoVersionResponse {
    // Null means "not seen yet"; both values must be set by the end of the object.
    var major: Int? = null
    var minor: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          major = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("major", "major", reader)
        }
        1 -> {
          // A JSON null throws unexpectedNull here. If a name appears twice, the later value wins.
          minor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minor", "minor", reader)
        }
      }
    }
    reader.endObject()
    // For {"major": 3} the loop leaves minor null, so missingProperty is thrown for minor.
    return VtmGoVersionResponse(
        major = major ?: throw Util.missingProperty("major", "major", reader),
        minor = minor ?: throw Util.missingProperty("minor", "minor", reader)
    )
  }

  /**
   * The field order is fixed: major, then minor.
   */
  override fun toJson(writer: JsonWriter, value: VtmGoVersionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("major")
    intAdapter.toJson(writer, value.major)
    writer.name("minor")
    intAdapter.toJson(writer, value.minor)
    writer.endObject()
  }
}
