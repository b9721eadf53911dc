/*
 * Maps TrendingPageResponse to and from JSON with Moshi. The item list, the metadata and the
 * marketing overlay are delegated to whatever adapters the Moshi instance supplies for those
 * types. fromJson walks the object's keys once, fills a local for each known key and skips the
 * others, then builds the page. Only trendingItems is mandatory. toJson writes all four keys in a
 * fixed order.
 */
package be.pellatix.lfvp.trending.api.model

import be.pellatix.lfvp.marketingmodels.api.MarketingOverlayResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TrendingPageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrendingPageResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("trendingItems", "meta", "playerToken", "marketingOverlay")
    /**
     * Types.newParameterizedType builds the List<TrendingItemResponse> type, so Moshi returns a
     * list adapter that decodes each element with the item adapter; an exception from any single
     * item fails the whole page.
     */
    private val listOfTrendingItemResponseAdapter: JsonAdapter<List<TrendingItemResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, TrendingItemResponse::class.java), emptySet(), "trendingItems")
    /**
     * meta is nullable, so a JSON null for it leaves meta null instead of throwing.
     */
    private val nullableTrendingMetaResponseAdapter: JsonAdapter<TrendingMetaResponse?> = moshi.adapter(TrendingMetaResponse::class.java, emptySet(), "meta")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "playerToken")
    private val nullableMarketingOverlayResponseAdapter: JsonAdapter<MarketingOverlayResponse?> = moshi.adapter(MarketingOverlayResponse::class.java, emptySet(), "marketingOverlay")
    override fun toString(): String = "GeneratedJsonAdapter(TrendingPageResponse)"

    override fun fromJson(reader: JsonReader): TrendingPageResponse {
        reader.beginObject()

        var trendingItems: List<TrendingItemResponse>? = null
        var meta: TrendingMetaResponse? = null
        var playerToken: String? = null
        var marketingOverlay: MarketingOverlayResponse? = null
        while (reader.hasNext()) {
            // Indices 0 to 3 follow the key order in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key is consumed together with its value so that the loop
                    // stays aligned on key positions.
                    reader.skipName()
                    reader.skipValue()
                }

                // An empty array is accepted and yields an empty list; only JSON null or a missing
                // key fails.
                0 -> trendingItems = listOfTrendingItemResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trendingItems", "trendingItems", reader)
                1 -> meta = nullableTrendingMetaResponseAdapter.fromJson(reader)
                2 -> playerToken = nullableStringAdapter.fromJson(reader)
                3 -> marketingOverlay = nullableMarketingOverlayResponseAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // trendingItems is the only required field: {"meta":null} throws missingProperty for
        // trendingItems, while {"trendingItems":[]} gives a page with an empty list and three null
        // fields.
        return TrendingPageResponse(
            trendingItems = trendingItems ?: throw Util.missingProperty("trendingItems", "trendingItems", reader),
            meta = meta,
            playerToken = playerToken,
            marketingOverlay = marketingOverlay
        )
    }

    override fun toJson(writer: JsonWriter, value: TrendingPageResponse?) {
        // Null values are refused; wrapping with nullSafe is needed to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("trendingItems")
        listOfTrendingItemResponseAdapter.toJson(writer, value.trendingItems)
        writer.name("meta")
        nullableTrendingMetaResponseAdapter.toJson(writer, value.meta)
        writer.name("playerToken")
        nullableStringAdapter.toJson(writer, value.playerToken)
        writer.name("marketingOverlay")
        nullableMarketingOverlayResponseAdapter.toJson(writer, value.marketingOverlay)
        writer.endObject()
    }
}
