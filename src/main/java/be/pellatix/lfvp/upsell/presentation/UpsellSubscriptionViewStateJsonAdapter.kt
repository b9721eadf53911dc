/*
 * Converts UpsellSubscriptionViewState to and from JSON field by field, passing each value to an
 * adapter obtained from the supplied Moshi instance. Reading gathers the three fields into
 * nullable locals in any order and builds the object only once all are present. Writing emits the
 * fields in a fixed order. The header adapter resolves through Moshi, so that instance needs a
 * factory handling UpsellHeader, such as the one in its companion.
 */
package be.pellatix.lfvp.upsell.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpsellSubscriptionViewStateJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpsellSubscriptionViewState>() {
    /**
     * selectName returns the index into this list: 0 for header, 1 for uniqueSellingPoints, 2 for
     * highlighted, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "header", "uniqueSellingPoints",
        "highlighted"
    )

    /**
     * Each adapter is looked up once, at construction, and reused for every read and write.
     */
    private val upsellHeaderAdapter: JsonAdapter<UpsellHeader> =
        moshi.adapter(UpsellHeader::class.java, emptySet(), "header")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "uniqueSellingPoints"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "highlighted")

    override fun fromJson(reader: JsonReader): UpsellSubscriptionViewState {
        var header: UpsellHeader? = null
        var uniqueSellingPoints: List<String>? = null
        var highlighted: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null in any known field throws at once. A name repeated in the object
                // simply overwrites the earlier value.
                0 -> header = upsellHeaderAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("header_", "header", reader)

                1 -> uniqueSellingPoints = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "uniqueSellingPoints",
                        "uniqueSellingPoints",
                        reader
                    )

                2 -> highlighted = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("highlighted", "highlighted", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A field absent from the object is still null here and raises a missing-property error.
        // For example, an object holding only header and highlighted fails on uniqueSellingPoints.
        return UpsellSubscriptionViewState(
            header = header ?: throw Util.missingProperty("header_", "header", reader),
            uniqueSellingPoints = uniqueSellingPoints
                ?: throw Util.missingProperty(
                    "uniqueSellingPoints",
                    "uniqueSellingPoints",
                    reader
                ),
            highlighted = highlighted ?: throw Util.missingProperty(
                "highlighted",
                "highlighted",
                reader
            ),
        )
    }

    /**
     * Writes header, uniqueSellingPoints and highlighted in that order, each through its own
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value_: UpsellSubscriptionViewState?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("header")
            upsellHeaderAdapter.toJson(writer, value_.header)
            writer.name("uniqueSellingPoints")
            listOfStringAdapter.toJson(writer, value_.uniqueSellingPoints)
            writer.name("highlighted")
            booleanAdapter.toJson(writer, value_.highlighted)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpsellSubscriptionViewState)"
    }
}
