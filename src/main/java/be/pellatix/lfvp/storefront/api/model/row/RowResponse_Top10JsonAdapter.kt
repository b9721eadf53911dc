/*
 * Converts a top-10 row between JSON and RowResponse.Top10 with Moshi. fromJson reads five keys
 * into locals by option index and fails on explicit nulls as they are read. It builds the row
 * directly when teasers was present. When teasers is absent, it builds the row through a cached
 * default-argument constructor instead. toJson writes the five keys in option order, and the
 * adapter fields and constructorRef are shared by every call on one instance.
 */
package be.pellatix.lfvp.storefront.api.model.row

import be.pellatix.lfvp.storefront.api.model.teaser.VodTeaserResponse
import bh.RowType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class RowResponse_Top10JsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.Top10>() {
    /**
     * Indices 0 to 4 are the when cases in fromJson, in the order id, title, teasers, metaData,
     * rowType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "teasers", "metaData", "rowType"
    )
    /**
     * Shared by id and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )
    private val listOfTop10Adapter: JsonAdapter<List<VodTeaserResponse.Top10>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, VodTeaserResponse.Top10::class.java),
        emptySet(), "teasers"
    )
    private val trackingMetaDataResponseAdapter: JsonAdapter<TrackingMetaDataResponse> = moshi.adapter(
        TrackingMetaDataResponse::class.java,
        emptySet(), "metaData"
    )
    private val rowTypeAdapter: JsonAdapter<RowType> = moshi.adapter(
        RowType::class.java, emptySet(),
        "rowType")

    @Volatile
    private var constructorRef: Constructor<RowResponse.Top10>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(RowResponse.Top10)"
    }

    override fun fromJson(reader: JsonReader): RowResponse.Top10 {
        var id: String? = null
        var title: String? = null
        var teasers: List<VodTeaserResponse.Top10>? = null
        var metaData: TrackingMetaDataResponse? = null
        var rowType: RowType? = null
        // All bits are set. Only bit 2, the position of teasers among the constructor parameters,
        // is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 marks a key not in options. Repeated keys overwrite earlier values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A JSON null fails immediately, whereas an absent id is caught only after the
                    // loop.
                    if (id == null) {
                        throw v00.Util.unexpectedNull(
                            "id", "id", reader
                        )
                    }
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw v00.Util.unexpectedNull(
                            "title", "title", reader
                        )
                    }
                }

                2 -> {
                    teasers = listOfTop10Adapter.fromJson(reader)
                    if (teasers == null) {
                        throw v00.Util.unexpectedNull(
                            "teasers", "teasers", reader
                        )
                    } else {
                        // ~4 clears bit 2, so -1 and ~4 gives -5.
                        mask0 = mask0 and 0x4.inv()
                    }
                }

                3 -> {
                    metaData = trackingMetaDataResponseAdapter.fromJson(reader)
                    if (metaData == null) {
                        throw v00.Util.unexpectedNull(
                            "metaData", "metaData", reader
                        )
                    }
                }

                4 -> {
                    rowType = rowTypeAdapter.fromJson(reader)
                    if (rowType == null) {
                        throw v00.Util.unexpectedNull(
                            "rowType", "rowType", reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // -5 arises only when teasers was read as non-null, so the cast below holds. Missing
        // required fields are reported in argument order: id, title, metaData, rowType.
        return if (mask0 == -5) {
            RowResponse.Top10(
                id = id ?: throw v00.Util.missingProperty(
                    "id", "id", reader
                ),
                title = title ?: throw v00.Util.missingProperty(
                    "title", "title", reader
                ),
                teasers = teasers as List<VodTeaserResponse.Top10>,
                metaData = metaData ?: throw v00.Util.missingProperty(
                    "metaData", "metaData", reader
                ),
                rowType = rowType ?: throw v00.Util.missingProperty(
                    "rowType", "rowType", reader
                )
            )
        } else {
            // teasers was absent, so the row is built through the constructor that takes a mask
            // and a marker.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The types must match the constructor exactly: the five properties, the Int mask,
                // then the marker class. Any change to Top10's parameters needs the same change
                // here.
                localConstructor =
                    RowResponse.Top10::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        TrackingMetaDataResponse::class.java,
                        RowType::class.java,
                        Int::class.javaPrimitiveType,
                        v00.Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = localConstructor
            }

            // teasers is passed as null, and mask0 is still -1, so bit 2 asks for the default of
            // teasers. The final null fills the marker slot.
            localConstructor.newInstance(
                id ?: throw v00.Util.missingProperty(
                    "id", "id", reader
                ),
                title ?: throw v00.Util.missingProperty(
                    "title", "title", reader
                ),
                teasers,
                metaData ?: throw v00.Util.missingProperty(
                    "metaData", "metaData", reader
                ),
                rowType ?: throw v00.Util.missingProperty(
                    "rowType", "rowType", reader
                ),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RowResponse.Top10?) {
        // A null row cannot be written by this adapter.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, which fixes the key order of the output.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("teasers")
        listOfTop10Adapter.toJson(writer, value.teasers)
        writer.name("metaData")
        trackingMetaDataResponseAdapter.toJson(writer, value.metaData)
        writer.name("rowType")
        rowTypeAdapter.toJson(writer, value.rowType)
        writer.endObject()
    }
}
