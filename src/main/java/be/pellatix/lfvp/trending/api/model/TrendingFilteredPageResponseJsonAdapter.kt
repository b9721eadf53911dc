/*
 * Converts TrendingFilteredPageResponse to and from JSON by composing three child adapters. One
 * handles the TrendingDetailResponse detail, one handles the list of TrendingFilteredItemResponse
 * items, and a nullable string adapter handles playerToken. fromJson reads the fields in whatever
 * order they arrive. It fails on a null or missing detail or trendingItems, and lets playerToken
 * be null or absent. Each list element is parsed by the item adapter, so an exception from any
 * single item aborts the whole page.
 */
package be.pellatix.lfvp.trending.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TrendingFilteredPageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrendingFilteredPageResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("detail", "trendingItems", "playerToken")

    private val trendingDetailResponseAdapter: JsonAdapter<TrendingDetailResponse> =
        moshi.adapter(
            TrendingDetailResponse::class.java,
            emptySet(),
            "detail"
        )

    /**
     * A parameterized type is needed because List::class.java alone carries no element type. With
     * it, Moshi builds a list adapter that hands each array element to the
     * TrendingFilteredItemResponse adapter.
     */
    private val listOfTrendingFilteredItemResponseAdapter:
        JsonAdapter<List<TrendingFilteredItemResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TrendingFilteredItemResponse::class.java
            ),
            emptySet(),
            "trendingItems"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "playerToken"
        )

    override fun fromJson(reader: JsonReader): TrendingFilteredPageResponse {
        var detail: TrendingDetailResponse? = null
        var trendingItems: List<TrendingFilteredItemResponse>? = null
        var playerToken: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    detail = trendingDetailResponseAdapter.fromJson(reader)

                    if (detail == null) {
                        throw Util.unexpectedNull(
                            "detail",
                            "detail",
                            reader
                        )
                    }
                }

                1 -> {
                    // An empty JSON array yields an empty list and passes; only null is rejected.
                    trendingItems = listOfTrendingFilteredItemResponseAdapter.fromJson(reader)

                    if (trendingItems == null) {
                        throw Util.unexpectedNull(
                            "trendingItems",
                            "trendingItems",
                            reader
                        )
                    }
                }

                2 -> {
                    // playerToken stays null both when the key is absent and when its value is
                    // JSON null.
                    playerToken = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    // Skipping both the key and the value keeps unknown fields from shifting the
                    // parse.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        if (detail == null) {
            throw Util.missingProperty(
                "detail",
                "detail",
                reader
            )
        }

        // There is no check for playerToken, since the constructor accepts null.
        if (trendingItems == null) {
            throw Util.missingProperty(
                "trendingItems",
                "trendingItems",
                reader
            )
        }

        return TrendingFilteredPageResponse(
            detail = detail,
            trendingItems = trendingItems,
            playerToken = playerToken
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TrendingFilteredPageResponse?
    ) {
        // Refuses null input; callers writing an optional page must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("detail")
        trendingDetailResponseAdapter.toJson(writer, value.detail)

        writer.name("trendingItems")
        // Writes a JSON array with one object per item, in list order.
        listOfTrendingFilteredItemResponseAdapter.toJson(writer, value.trendingItems)

        writer.name("playerToken")
        nullableStringAdapter.toJson(writer, value.playerToken)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(TrendingFilteredPageResponse)"
}
