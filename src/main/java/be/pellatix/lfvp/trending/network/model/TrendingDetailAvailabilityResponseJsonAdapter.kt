/*
 * Converts TrendingDetailAvailabilityResponse to and from a JSON object with the keys label and
 * emphasized. fromJson matches each key against options, reads its value with the string or
 * boolean adapter, and builds the response once the object closes. toJson always writes both keys
 * in the same order.
 */
package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrendingDetailAvailabilityResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrendingDetailAvailabilityResponse>() {

    /**
     * Index 0 is label and 1 is emphasized. Reordering these names without changing the when
     * branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("label", "emphasized")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "label")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "emphasized")

    override fun fromJson(reader: JsonReader): TrendingDetailAvailabilityResponse {
        var label: String? = null
        var emphasized: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key is not consumed by selectName, so skipName and skipValue drop both
            // the name and its value. A key that appears twice keeps its last value.
            when (reader.selectName(options)) {
                // An explicit JSON null raises unexpectedNull rather than leaving the field unset.
                0 -> label = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)

                1 -> emphasized = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("emphasized", "emphasized", reader)

                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local variable null, which raises
        // missingProperty. For example, an object with only label fails on emphasized.
        return TrendingDetailAvailabilityResponse(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            emphasized = emphasized ?: throw Util.missingProperty(
                "emphasized",
                "emphasized",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, response: TrendingDetailAvailabilityResponse?) {
        // Only a non-null response can be written; nullable output needs the nullSafe wrapper.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, response.label)
        writer.name("emphasized")
        booleanAdapter.toJson(writer, response.emphasized)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("TrendingDetailAvailabilityResponse").append(')')
    }
}
