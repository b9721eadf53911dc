/*
 * Converts ComingSoonResponse to and from JSON, handing each label's value to String adapters
 * obtained from the supplied Moshi. While reading, later values overwrite earlier ones, and
 * fromLabel is checked both for null and for absence. Writing emits topLabel first, then
 * fromLabel.
 */
package be.pellatix.vtmgo.common.domain.comingsoon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import json.JsonUtils

class ComingSoonResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ComingSoonResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("topLabel", "fromLabel")

    /**
     * Both adapters come from the same String lookup, and only the declared nullability differs.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "topLabel"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "fromLabel"
    )

    override fun fromJson(reader: JsonReader): ComingSoonResponse {
        reader.b()
        var topLabel: String? = null
        var fromLabel: String? = null

        while (reader.e()) {
            when (reader.t(this.options)) {
                -1 -> {
                    reader.z()
                    reader.A()
                }

                0 -> topLabel = this.nullableStringAdapter.fromJson(reader)
                // A fromLabel that is present but null fails here with unexpectedNull.
                1 -> fromLabel = this.stringAdapter.fromJson(reader)
                    ?: throw JsonUtils.unexpectedNull("fromLabel", "fromLabel", reader)
            }
        }
        reader.d()

        // A fromLabel that is still null means the field never appeared. For example,
        // {"topLabel":"x"} throws missingProperty.
        return ComingSoonResponse(
            topLabel,
            fromLabel ?: throw JsonUtils.missingProperty("fromLabel", "fromLabel", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: ComingSoonResponse?) {
        // This adapter throws on null; writing null needs the nullSafe() wrapper.
        if (response == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.b()
        writer.g("topLabel")
        this.nullableStringAdapter.toJson(writer, response.topLabel)

        writer.g("fromLabel")
        this.stringAdapter.toJson(writer, response.fromLabel)

        writer.e()
    }

    override fun toString(): String {
        return buildString(40) { append("GeneratedJsonAdapter(ComingSoonResponse)") }
    }
}
