/*
 * Converts TrendingFilteredPageResponse to and from a JSON object that holds a detail object and a
 * trendingItems array. Both fields are required. fromJson reads them through nested adapters
 * obtained from the Moshi instance, rejects an explicit null at once and rejects an absent key
 * after endObject. Unknown keys are skipped together with their whole value, so extra fields in
 * the JSON do not break parsing.
 */
package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TrendingFilteredPageResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TrendingFilteredPageResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("detail", "trendingItems")

  private val trendingDetailResponseAdapter: JsonAdapter<TrendingDetailResponse> =
      moshi.adapter(TrendingDetailResponse::class.java, emptySet(), "detail")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi returns a list adapter that parses
   * each array element with the item adapter. An empty array gives an empty list.
   */
  private val listOfTrendingFilteredItemResponseAdapter: JsonAdapter<List<TrendingFilteredItemResponse>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      TrendingFilteredItemResponse::class.java), emptySet(), "trendingItems")

  /**
   * The capacity of 50 equals the length of the result: a 21-character prefix, the 28-character
   * type name and one closing parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("TrendingFilteredPageResponse").append(')') }

  override fun fromJson(reader: JsonReader): TrendingFilteredPageResponse {
    var detail: TrendingDetailResponse? = null
    var trendingItems: List<TrendingFilteredItemResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> detail = trendingDetailResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "detail", "detail", reader)
        1 -> trendingItems =
            listOfTrendingFilteredItemResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "trendingItems", "trendingItems", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TrendingFilteredPageResponse(
        detail = detail ?: throw Util.missingProperty("detail", "detail", reader),
        trendingItems = trendingItems ?: throw Util.missingProperty("trendingItems",
            "trendingItems", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TrendingFilteredPageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("detail")
    trendingDetailResponseAdapter.toJson(writer, value_.detail)
    writer.name("trendingItems")
    listOfTrendingFilteredItemResponseAdapter.toJson(writer, value_.trendingItems)
    writer.endObject()
  }
}
