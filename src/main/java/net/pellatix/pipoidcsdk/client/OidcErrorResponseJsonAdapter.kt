/*
 * Converts OidcErrorResponse to and from a JSON object with error_description and error strings.
 * fromJson collects both fields in any order and skips unknown names, but throws on a null or
 * missing value. toJson writes error_description first, then error.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OidcErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OidcErrorResponse>() {

    /**
     * Index 0 maps to description and index 1 to error in the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error_description", "error")

    /**
     * Both fields share this single String adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "description")

    override fun fromJson(reader: JsonReader): OidcErrorResponse {
        var description: String? = null
        var error: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "error_description", reader)
                1 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error",
                    "error", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, so a body holding only {"error":"x"} throws for description.
        return OidcErrorResponse(
            description = description ?: throw Util.missingProperty("description",
                "error_description", reader),
            error = error ?: throw Util.missingProperty("error", "error", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null, so use nullSafe for nullable values.
     */
    override fun toJson(writer: JsonWriter, value: OidcErrorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error_description")
        stringAdapter.toJson(writer, value.description)
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("OidcErrorResponse").append(')')
    }
}
