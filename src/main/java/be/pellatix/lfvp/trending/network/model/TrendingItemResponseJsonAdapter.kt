/*
 * Converts TrendingItemResponse to and from a JSON object with four keys, and unlike the filtered
 * item, each item carries its own nested detail object. fromJson gathers the fields into nullable
 * locals and hands detail to the TrendingDetailResponse adapter from the Moshi instance. It
 * constructs the result after endObject. trendingTitle, playableId and detail are required, while
 * imageUrl may be null or absent.
 */
package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TrendingItemResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TrendingItemResponse>() {
  /**
   * The position of each name here is the index selectName returns, which matches the branches 0
   * to 3 below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("trendingTitle", "imageUrl",
      "playableId", "detail")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "trendingTitle")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  private val trendingDetailResponseAdapter: JsonAdapter<TrendingDetailResponse> =
      moshi.adapter(TrendingDetailResponse::class.java, emptySet(), "detail")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TrendingItemResponse").append(')') }

  override fun fromJson(reader: JsonReader): TrendingItemResponse {
    var trendingTitle: String? = null
    var imageUrl: String? = null
    var playableId: String? = null
    var detail: TrendingDetailResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> trendingTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "trendingTitle", "trendingTitle", reader)
        // imageUrl uses the nullable adapter, so both a JSON null and an absent key leave it null
        // without error.
        1 -> imageUrl = nullableStringAdapter.fromJson(reader)
        2 -> playableId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playableId",
            "playableId", reader)
        3 -> detail = trendingDetailResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "detail", "detail", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array whole, so the reader ends up at the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TrendingItemResponse(
        trendingTitle = trendingTitle ?: throw Util.missingProperty("trendingTitle",
            "trendingTitle", reader),
        imageUrl = imageUrl,
        playableId = playableId ?: throw Util.missingProperty("playableId", "playableId", reader),
        detail = detail ?: throw Util.missingProperty("detail", "detail", reader)
    )
  }

  /**
   * A null value throws instead of being written as JSON null, and callers that need nulls use
   * nullSafe(). Whether a null imageUrl appears in the output depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: TrendingItemResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("trendingTitle")
    stringAdapter.toJson(writer, value_.trendingTitle)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("playableId")
    stringAdapter.toJson(writer, value_.playableId)
    writer.name("detail")
    trendingDetailResponseAdapter.toJson(writer, value_.detail)
    writer.endObject()
  }
}
