/*
 * Converts one swimlane-portrait row between JSON and RowResponse.SwimlanePortrait using Moshi.
 * The field adapters are resolved from the Moshi instance once, in the constructor, and reused on
 * every call. fromJson matches each key against options by index and collects the values into
 * locals. It then picks one of two constructors, depending on whether teasers appeared in the
 * JSON. toJson writes all eight keys in a fixed order, and constructorRef is the only mutable
 * state shared between calls.
 */
package be.pellatix.lfvp.storefront.api.model.row

import be.pellatix.lfvp.storefront.api.model.teaser.VodTeaserResponse
import bh.RowType
import ch.TeaserStyle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import v00.Util
import java.lang.reflect.Constructor

class RowResponse_SwimlanePortraitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.SwimlanePortrait>() {
    /**
     * The index of each name here is the case number in fromJson's when, so reordering or
     * inserting a name must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "rowType", "metaData", "title", "teasers", "teaserStyle", "brandingStyle",
        "hasDetail"
    )

    /**
     * Shared by id and title, both required strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    private val rowTypeAdapter: JsonAdapter<RowType> = moshi.adapter(
        RowType::class.java, emptySet(),
        "rowType"
    )

    private val trackingMetaDataResponseAdapter: JsonAdapter<TrackingMetaDataResponse> = moshi.adapter(TrackingMetaDataResponse::class.java, emptySet(), "metaData")
    private val listOfSwimlaneAdapter: JsonAdapter<List<VodTeaserResponse.Swimlane>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, VodTeaserResponse.Swimlane::class.java),
        emptySet(),
        "teasers"
    )
    /**
     * These two nullable adapters feed the only fields with no null check in fromJson, so an
     * explicit JSON null and an absent key both leave them null.
     */
    private val nullableTeaserStyleAdapter: JsonAdapter<TeaserStyle?> = moshi.adapter(
        TeaserStyle::class.java,
        emptySet(), "teaserStyle"
    )
    private val nullableBrandingStyleResponseAdapter: JsonAdapter<BrandingStyleResponse?> = moshi.adapter(BrandingStyleResponse::class.java, emptySet(), "brandingStyle")
    /**
     * Looked up by the primitive boolean class, while fromJson still reads into a Boolean? local
     * so that an absent key can be told apart from false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "hasDetail"
    )

    @Volatile
    private var constructorRef: Constructor<RowResponse.SwimlanePortrait>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(RowResponse.SwimlanePortrait)"
    }

    override fun fromJson(reader: JsonReader): RowResponse.SwimlanePortrait {
        var id: String? = null
        var rowType: RowType? = null
        var metaData: TrackingMetaDataResponse? = null
        var title: String? = null
        var teasers: List<VodTeaserResponse.Swimlane>? = null
        var teaserStyle: TeaserStyle? = null
        var brandingStyle: BrandingStyleResponse? = null
        var hasDetail: Boolean? = null
        // Bitmask with every bit set, where bit n stands for constructor parameter n. Only bit 4
        // (teasers) is ever cleared, and only once teasers is read. A set bit tells Kotlin's
        // default-argument constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the key in options, or -1 for an unknown key; a
            // repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit null for a required field fails here at once, while an absent
                    // field only fails after the loop through missingProperty.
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
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                4 -> {
                    teasers = listOfSwimlaneAdapter.fromJson(reader)
                    if (teasers == null) {
                        throw Util.unexpectedNull("teasers", "teasers", reader)
                    } else {
                        // 0x10.inv() clears bit 4, so -1 and ~16 gives -17.
                        mask0 = mask0 and 0x10.inv()
                    }
                }

                5 -> {
                    teaserStyle = nullableTeaserStyleAdapter.fromJson(reader)
                }

                6 -> {
                    brandingStyle = nullableBrandingStyleResponseAdapter.fromJson(reader)
                }

                7 -> {
                    hasDetail = booleanAdapter.fromJson(reader)
                    if (hasDetail == null) {
                        throw Util.unexpectedNull("hasDetail", "hasDetail", reader)
                    }
                }
            }
        }
        reader.endObject()
        // -17 means teasers was present, so the primary constructor can receive every argument.
        // The checks run in the order id, rowType, metaData, title, hasDetail, so only the first
        // missing field is reported.
        return if (mask0 == -17) {
            @Suppress("UNCHECKED_CAST")
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            } else if (rowType == null) {
                throw Util.missingProperty("rowType", "rowType", reader)
            } else if (metaData == null) {
                throw Util.missingProperty("metaData", "metaData", reader)
            } else if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            } else if (hasDetail == null) {
                throw Util.missingProperty("hasDetail", "hasDetail", reader)
            } else {
                RowResponse.SwimlanePortrait(
                    id,
                    rowType,
                    metaData,
                    title,
                    teasers as List<VodTeaserResponse.Swimlane>,
                    teaserStyle,
                    brandingStyle = brandingStyle,
                    hasDetail = hasDetail
                )
            }
        } else {
            // Reached only when teasers was absent, so mask0 is still -1.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The listed types must match the constructor exactly: the eight properties, then
                // the Int mask, then the marker class. Otherwise getDeclaredConstructor throws
                // NoSuchMethodException.
                localConstructor =
                    RowResponse.SwimlanePortrait::class.java.getDeclaredConstructor(
                        String::class.java,
                        RowType::class.java,
                        TrackingMetaDataResponse::class.java,
                        String::class.java,
                        List::class.java,
                        TeaserStyle::class.java,
                        BrandingStyleResponse::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = localConstructor
            }

            // Required fields are still checked here, in argument order. teasers arrives as null
            // and its set mask bit asks for its default. The trailing null fills the marker slot.
            localConstructor.newInstance(
                id
                    ?: throw Util.missingProperty("id", "id", reader),
                rowType
                    ?: throw Util.missingProperty("rowType", "rowType", reader),
                metaData
                    ?: throw Util.missingProperty("metaData", "metaData", reader),
                title
                    ?: throw Util.missingProperty("title", "title", reader),
                teasers,
                teaserStyle,
                brandingStyle,
                hasDetail ?: throw Util.missingProperty("hasDetail", "hasDetail", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RowResponse.SwimlanePortrait?) {
        // Null rows are refused here, so writing a nullable row needs a wrapping adapter.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("rowType")
        rowTypeAdapter.toJson(writer, value.rowType)
        writer.name("metaData")
        trackingMetaDataResponseAdapter.toJson(writer, value.metaData)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("teasers")
        listOfSwimlaneAdapter.toJson(writer, value.teasers)
        writer.name("teaserStyle")
        // teaserStyle and brandingStyle are handed over even when null, so the key is always named
        // before its value.
        nullableTeaserStyleAdapter.toJson(writer, value.teaserStyle)
        writer.name("brandingStyle")
        nullableBrandingStyleResponseAdapter.toJson(writer, value.brandingStyle)
        writer.name("hasDetail")
        booleanAdapter.toJson(writer, value.hasDetail)
        writer.endObject()
    }
}
