/*
 * Converts OidcErrorResponse to and from JSON with Moshi's streaming reader and writer, mapping
 * error_description to description. fromJson collects the fields into nullable locals in any order
 * and builds the object only after the whole JSON object is read. toJson writes both keys in a
 * fixed order.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class OidcErrorResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OidcErrorResponse>() {
    /**
     * The option indexes match the when branches: 0 is error_description and 1 is error.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("error_description", "error")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "description")

    @Suppress("BooleanLiteral", "NullableBooleanElvis")
    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("OidcErrorResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): OidcErrorResponse {
        var description: String? = null
        var error: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an explicit JSON null throws at
            // once instead of waiting for the missing-key check.
            when (reader.selectName(options)) {
                0 ->
                    description =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("description", "error_description", reader)

                1 ->
                    error =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("error", "error", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys throw JsonDataException only here, after endObject, once the reader is
        // already past the object.
        return OidcErrorResponse(
            description = description ?: throw missingProperty("description", "error_description", reader),
            error = error ?: throw missingProperty("error", "error", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OidcErrorResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error_description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
