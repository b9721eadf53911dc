/*
 * Converts TrendingFilteredItemResponse to and from a JSON object with the keys trendingTitle,
 * imageUrl and playableId. fromJson reads each field into a nullable local while it scans the
 * keys. It builds the object only after endObject, so a missing required field is reported once
 * the whole object has been read. toJson writes the same three names in a fixed order.
 */
package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TrendingFilteredItemResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TrendingFilteredItemResponse>() {
  /**
   * selectName returns the position of a matching name in this list, 0 to 2, so the when branches
   * below must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("trendingTitle", "imageUrl",
      "playableId")

  /**
   * One non-null String adapter serves both trendingTitle and playableId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "trendingTitle")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("TrendingFilteredItemResponse").append(')') }

  override fun fromJson(reader: JsonReader): TrendingFilteredItemResponse {
    var trendingTitle: String? = null
    var imageUrl: String? = null
    var playableId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails at once with unexpectedNull, while an
        // absent key is caught later by missingProperty. A repeated key overwrites the earlier
        // value.
        0 -> trendingTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "trendingTitle", "trendingTitle", reader)
        1 -> imageUrl = nullableStringAdapter.fromJson(reader)
        2 -> playableId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playableId",
            "playableId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TrendingFilteredItemResponse(
        trendingTitle = trendingTitle ?: throw Util.missingProperty("trendingTitle",
            "trendingTitle", reader),
        imageUrl = imageUrl,
        playableId = playableId ?: throw Util.missingProperty("playableId", "playableId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TrendingFilteredItemResponse?) {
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
    writer.endObject()
  }
}
