/*
 * Reads and writes RowResponse.Banner as a JSON object with five required fields: id, rowType,
 * metaData, hasDetail and teaser. Each field has its own delegate adapter taken from the Moshi
 * instance passed in. fromJson collects values into nullable locals before building the Banner, so
 * both an absent field and a field sent as null end in a JsonErrors exception. toJson writes the
 * same five names in a fixed order.
 */
package be.pellatix.lfvp.storefront.api.model.row

import be.pellatix.lfvp.storefront.api.model.teaser.VodTeaserResponse

import rowtype.RowType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.JsonErrors

class RowResponse_BannerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RowResponse.Banner>() {
    /**
     * The branch numbers in fromJson follow the positions of these names, so reordering or
     * inserting a name means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "rowType", "metaData", "hasDetail", "teaser")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val rowTypeAdapter: JsonAdapter<RowType> = moshi.adapter(RowType::class.java, emptySet(), "rowType")
    private val trackingMetaDataResponseAdapter: JsonAdapter<TrackingMetaDataResponse> =
        moshi.adapter(TrackingMetaDataResponse::class.java, emptySet(), "metaData")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasDetail")
    private val marketingAdapter: JsonAdapter<VodTeaserResponse.Marketing> =
        moshi.adapter(VodTeaserResponse.Marketing::class.java, emptySet(), "teaser")

    /**
     * Key order in the input does not matter, because each value lands in its own local; if a key
     * repeats, the later value replaces the earlier one.
     */
    override fun fromJson(reader: JsonReader): RowResponse.Banner {
        var id: String? = null
        var rowType: RowType? = null
        var metaData: TrackingMetaDataResponse? = null
        var hasDetail: Boolean? = null
        var teaser: VodTeaserResponse.Marketing? = null
        reader.b()
        while (reader.g()) {
            when (reader.w(options)) {
                // A key that is present with a null value throws unexpectedNull at once, while the
                // missingProperty checks after the loop catch keys that never appeared.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("id", "id", reader)

                1 -> rowType = rowTypeAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("rowType", "rowType", reader)

                2 -> metaData = trackingMetaDataResponseAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("metaData", "metaData", reader)

                3 -> hasDetail = booleanAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("hasDetail", "hasDetail", reader)

                4 -> teaser = marketingAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("teaser", "teaser", reader)

                -1 -> {
                    // A result of -1 assigns no local, so such a key adds nothing to the Banner.
                    reader.A()
                    reader.O()
                }
            }
        }
        reader.d()
        // The checks run in the listed order, and the first field still null is the one reported;
        // for input holding only id and teaser, the error names rowType.
        return RowResponse.Banner(
            id = id ?: throw JsonErrors.missingProperty("id", "id", reader),
            rowType = rowType ?: throw JsonErrors.missingProperty("rowType", "rowType", reader),
            metaData = metaData ?: throw JsonErrors.missingProperty("metaData", "metaData", reader),
            hasDetail = hasDetail ?: throw JsonErrors.missingProperty("hasDetail", "hasDetail", reader),
            teaser = teaser ?: throw JsonErrors.missingProperty("teaser", "teaser", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RowResponse.Banner?) {
        // A null Banner is rejected rather than written as JSON null; callers that need null must
        // wrap this adapter with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        // Names are written in declaration order, so the output lists id, rowType, metaData,
        // hasDetail and teaser in that order, whatever order the input had.
        writer.h("id")
        stringAdapter.toJson(writer, value_.id)
        writer.h("rowType")
        rowTypeAdapter.toJson(writer, value_.rowType)
        writer.h("metaData")
        trackingMetaDataResponseAdapter.toJson(writer, value_.metaData)
        writer.h("hasDetail")
        booleanAdapter.toJson(writer, value_.hasDetail)
        writer.h("teaser")
        marketingAdapter.toJson(writer, value_.teaser)
        writer.f()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RowResponse.Banner)"
}
