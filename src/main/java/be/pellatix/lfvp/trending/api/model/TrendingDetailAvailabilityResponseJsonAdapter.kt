/*
 * Reads and writes TrendingDetailAvailabilityResponse JSON objects by hand. It matches field names
 * through a prebuilt options table and hands each value to a String or Boolean adapter from the
 * given Moshi. Reading stores both fields in nullable locals and builds the object only after the
 * JSON object is fully consumed, so the order of fields in the JSON does not matter.
 */
package be.pellatix.lfvp.trending.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrendingDetailAvailabilityResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrendingDetailAvailabilityResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("label", "emphasized")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "emphasized")

    @kotlin.Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): TrendingDetailAvailabilityResponse {
        var label: String? = null
        var emphasized: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options: 0 for label, 1 for emphasized, and -1 for
            // any other key.
            when (reader.selectName(options)) {
                0 -> {
                    label = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("label", "label", reader)
                }
                1 -> {
                    emphasized = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("emphasized", "emphasized", reader)
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty here. An explicit JSON null already
        // threw unexpectedNull inside the loop.
        return TrendingDetailAvailabilityResponse(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            emphasized = emphasized ?: throw Util.missingProperty("emphasized", "emphasized", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TrendingDetailAvailabilityResponse?) {
        // Null values are rejected here, and wrapping the adapter with nullSafe handles them
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("emphasized")
        booleanAdapter.toJson(writer, value.emphasized)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TrendingDetailAvailabilityResponse)"
}
