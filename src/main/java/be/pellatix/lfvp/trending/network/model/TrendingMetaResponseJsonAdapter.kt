/*
 * Converts TrendingMetaResponse to and from a JSON object with the keys provider, requestId and
 * abGroup. Only provider is required. fromJson rejects a JSON null for it at once and a missing
 * key after endObject, while the two optional fields accept null or absence. toJson always writes
 * the three names in the same order.
 */
package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TrendingMetaResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TrendingMetaResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("provider", "requestId", "abGroup")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "provider")

  /**
   * Shared by requestId and abGroup, since one nullable adapter is enough when both are optional
   * strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "requestId")

  /**
   * The capacity of 42 equals the length of the result: a 21-character prefix, the 20-character
   * type name and a closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TrendingMetaResponse").append(')') }

  override fun fromJson(reader: JsonReader): TrendingMetaResponse {
    var provider: String? = null
    var requestId: String? = null
    var abGroup: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
            "provider", reader)
        1 -> requestId = nullableStringAdapter.fromJson(reader)
        2 -> abGroup = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TrendingMetaResponse(
        provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
        requestId = requestId,
        abGroup = abGroup
    )
  }

  /**
   * A null argument throws rather than being written as JSON null, and wrapping the adapter with
   * nullSafe() allows it.
   */
  override fun toJson(writer: JsonWriter, value_: TrendingMetaResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("provider")
    stringAdapter.toJson(writer, value_.provider)
    writer.name("requestId")
    nullableStringAdapter.toJson(writer, value_.requestId)
    writer.name("abGroup")
    nullableStringAdapter.toJson(writer, value_.abGroup)
    writer.endObject()
  }
}
