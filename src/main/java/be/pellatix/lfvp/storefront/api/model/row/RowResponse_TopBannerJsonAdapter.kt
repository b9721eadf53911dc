/*
 * Converts a top-banner row between JSON and RowResponse.TopBanner with Moshi. All five of its
 * keys are required, so fromJson needs no mask or reflective constructor. It collects values into
 * locals and rejects explicit nulls as they are read. It then reports the first absent key while
 * building the row. toJson writes the same five keys in a fixed order.
 */
package be.pellatix.lfvp.storefront.api.model.row

import be.pellatix.lfvp.storefront.api.model.teaser.VodTeaserResponse
import bh.RowType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import v00.Util

class RowResponse_TopBannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.TopBanner>() {
    /**
     * Each index here is the matching case number in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "rowType",
        "metaData",
        "hasDetail",
        "teaser"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    private val rowTypeAdapter: JsonAdapter<RowType> = moshi.adapter(RowType::class.java, emptySet(), "rowType")
    private val trackingMetaDataResponseAdapter: JsonAdapter<TrackingMetaDataResponse> = moshi.adapter(
        TrackingMetaDataResponse::class.java, emptySet(), "metaData")

    /**
     * Looked up by the primitive boolean class, while fromJson keeps a Boolean? local so that
     * absence can be detected.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "hasDetail"
    )
    /**
     * teaser is a single marketing object, not a list.
     */
    private val marketingAdapter: JsonAdapter<VodTeaserResponse.Marketing> = moshi.adapter(
        VodTeaserResponse.Marketing::class.java,
        emptySet(), "teaser"
    )


    override fun toString(): String {
        return "GeneratedJsonAdapter(RowResponse.TopBanner)"
    }

    override fun fromJson(reader: JsonReader): RowResponse.TopBanner {
        var id: String? = null
        var rowType: RowType? = null
        var metaData: TrackingMetaDataResponse? = null
        var hasDetail: Boolean? = null
        var teaser: VodTeaserResponse.Marketing? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys (-1) are skipped with their values. A repeated key overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit null fails here, while an absent key fails after the loop.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    rowType = rowTypeAdapter.fromJson(reader)
                    if (rowType == null) {
                        throw Util.unexpectedNull("rowType", "rowType", reader)
                    }
                }

                2 -> {
                    metaData = trackingMetaDataResponseAdapter.fromJson(reader)
                    if (metaData == null) {
                        throw Util.unexpectedNull("metaData", "metaData", reader)
                    }
                }

                3 -> {
                    hasDetail = booleanAdapter.fromJson(reader)
                    if (hasDetail == null) {
                        throw Util.unexpectedNull("hasDetail", "hasDetail", reader)
                    }
                }

                4 -> {
                    teaser = marketingAdapter.fromJson(reader)
                    if (teaser == null) {
                        throw Util.unexpectedNull("teaser", "teaser", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated as written, so with several keys missing the error names
        // the first of id, rowType, metaData, hasDetail, teaser.
        return RowResponse.TopBanner(
            id = id ?: throw Util.missingProperty(
                "id", "id", reader
            ),
            rowType = rowType ?: throw Util.missingProperty(
                "rowType", "rowType", reader
            ),
            metaData = metaData ?: throw Util.missingProperty(
                "metaData", "metaData", reader
            ),
            hasDetail = hasDetail ?: throw Util.missingProperty(
                "hasDetail", "hasDetail", reader
            ),
            teaser = teaser ?: throw Util.missingProperty(
                "teaser", "teaser", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: RowResponse.TopBanner?) {
        // Null rows are refused instead of being written as a JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("rowType")
        rowTypeAdapter.toJson(writer, value.rowType)
        writer.name("metaData")
        trackingMetaDataResponseAdapter.toJson(writer, value.metaData)
        writer.name("hasDetail")
        booleanAdapter.toJson(writer, value.hasDetail)
        writer.name("teaser")
        marketingAdapter.toJson(writer, value.teaser)
        writer.endObject()
    }
}
