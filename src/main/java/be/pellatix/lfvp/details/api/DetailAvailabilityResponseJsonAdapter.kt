/*
 * Moshi adapter that reads and writes DetailAvailabilityResponse as a JSON object with a string
 * label and a boolean emphasized flag. fromJson walks the object's names once and keeps each value
 * in a nullable local. It then builds the response, failing if either key is absent or null.
 * toJson writes both keys back in a fixed order.
 */
package be.pellatix.lfvp.details.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DetailAvailabilityResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DetailAvailabilityResponse>() {
    /**
     * The order of the names sets the selectName results: 0 is label and 1 is emphasized, matching
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "emphasized")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "emphasized")

    override fun fromJson(reader: JsonReader): DetailAvailabilityResponse {
        var label: String? = null
        var emphasized: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped along with their values, so extra server
            // fields are ignored; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> emphasized =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emphasized",
                        "emphasized", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Neither property has a default, so a missing key throws missingProperty here, after the
        // whole object has been consumed.
        return DetailAvailabilityResponse(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            emphasized = emphasized ?: throw Util.missingProperty("emphasized", "emphasized",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DetailAvailabilityResponse?) {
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

    override fun toString(): String =
        "GeneratedJsonAdapter(DetailAvailabilityResponse)"
}
