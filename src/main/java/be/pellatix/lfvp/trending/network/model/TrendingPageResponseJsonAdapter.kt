/*
 * Reads and writes TrendingPageResponse as a JSON object with the keys trendingItems, meta and
 * marketingOverlay. Each value is passed to a nested adapter obtained from Moshi. While reading, a
 * local variable collects each value, and the response is built only after the whole object has
 * been consumed.
 */
package be.pellatix.lfvp.trending.network.model

import be.pellatix.lfvp.marketingmodels.api.MarketingOverlayResponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class TrendingPageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrendingPageResponse>() {
  /**
   * selectName returns the position of a key in this table, so the order 0, 1, 2 here must match
   * the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("trendingItems", "meta",
      "marketingOverlay")

  private val listOfTrendingItemResponseAdapter:
      JsonAdapter<List<TrendingItemResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TrendingItemResponse::class.java),
      emptySet(), "trendingItems")

  private val nullableTrendingMetaResponseAdapter: JsonAdapter<TrendingMetaResponse?> =
      moshi.adapter(TrendingMetaResponse::class.java, emptySet(), "meta")

  private val nullableMarketingOverlayResponseAdapter:
      JsonAdapter<MarketingOverlayResponse?> =
      moshi.adapter(MarketingOverlayResponse::class.java, emptySet(), "marketingOverlay")

  override fun fromJson(reader: JsonReader): TrendingPageResponse {
      var trendingItems: List<TrendingItemResponse>? = null
      var meta: TrendingMetaResponse? = null
      var marketingOverlay: MarketingOverlayResponse? = null

      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              // An explicit JSON null for trendingItems fails at once, while null meta or overlay
              // values are simply kept as null.
              0 -> trendingItems = listOfTrendingItemResponseAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull(
                      "trendingItems",
                      "trendingItems",
                      reader
                  )
              1 -> meta = nullableTrendingMetaResponseAdapter.fromJson(reader)
              2 -> marketingOverlay = nullableMarketingOverlayResponseAdapter.fromJson(reader)
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // If the trendingItems key never appeared, the variable is still null here and construction
      // fails with a missing-property error; an absent meta or overlay just stays null.
      return TrendingPageResponse(
          trendingItems = trendingItems ?: throw Util.missingProperty(
              "trendingItems",
              "trendingItems",
              reader
          ),
          meta = meta,
          marketingOverlay = marketingOverlay,
      )
  }

  override fun toJson(writer: JsonWriter, value: TrendingPageResponse?) {
      // Null values are rejected outright, so callers that need null output must wrap this adapter
      // with nullSafe().
      if (value == null) {
          throw NullPointerException(
              "value_ was null! Wrap in .nullSafe() to write nullable values."
          )
      }
      writer.beginObject()
      writer.name("trendingItems")
      listOfTrendingItemResponseAdapter.toJson(writer, value.trendingItems)
      // A null meta or overlay is handed to its nullable adapter rather than rejected; only the
      // top-level value must be non-null.
      writer.name("meta")
      nullableTrendingMetaResponseAdapter.toJson(writer, value.meta)
      writer.name("marketingOverlay")
      nullableMarketingOverlayResponseAdapter.toJson(writer, value.marketingOverlay)
      writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TrendingPageResponse").append(')')
  }
}
