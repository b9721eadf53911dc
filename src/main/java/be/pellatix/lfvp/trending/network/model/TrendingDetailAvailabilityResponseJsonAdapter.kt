package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import q20.d_2

class TrendingDetailAvailabilityResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrendingDetailAvailabilityResponse>() {

    /**
     * The order of these names must match the numbered branches in fromJson.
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

        reader.b()
        while (reader.e()) {
            when (reader.t(options)) {
                // An explicit null for a known field throws here. A field that never appears
                // throws only after the loop.
                0 -> label = stringAdapter.fromJson(reader)
                    ?: throw d_2.m("label", "label", reader)

                1 -> emphasized = booleanAdapter.fromJson(reader)
                    ?: throw d_2.m("emphasized", "emphasized", reader)

                else -> {
                    reader.z()
                    reader.A()
                }
            }
        }
        reader.d()
        return TrendingDetailAvailabilityResponse(
            label = label ?: throw d_2.g("label", "label", reader),
            emphasized = emphasized ?: throw d_2.g(
                "emphasized",
                "emphasized",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, response: TrendingDetailAvailabilityResponse?) {
        // Null is rejected. Callers that need to write null must wrap the adapter with nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.g("label")
        stringAdapter.toJson(writer, response.label)
        writer.g("emphasized")
        booleanAdapter.toJson(writer, response.emphasized)
        writer.e()
    }

    /**
     * Capacity 56 = 21 for "GeneratedJsonAdapter(" + 34 for the class name + 1 for ")".
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("TrendingDetailAvailabilityResponse").append(')')
    }
}
