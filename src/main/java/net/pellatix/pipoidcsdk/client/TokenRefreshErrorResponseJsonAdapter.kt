/*
 * Reads and writes TokenRefreshErrorResponse as a JSON object with one required string key, error.
 * fromJson scans every name, keeps the error value and discards the rest, then fails if error
 * never appeared; toJson emits just that key.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenRefreshErrorResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TokenRefreshErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "error"
        )

    override fun fromJson(reader: JsonReader): TokenRefreshErrorResponse {
        var error: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // When error is present but its value decodes to null, it is rejected here with
                // unexpectedNull, which is a separate failure from the missing-key check after the
                // loop.
                0 ->
                    error =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "error",
                            "error",
                            reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName leaves the value pending, so skipValue is what moves past it,
                    // including nested objects or arrays, before the next hasNext.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TokenRefreshErrorResponse(
            error = error ?: throw Util.missingProperty("error", "error", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TokenRefreshErrorResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TokenRefreshErrorResponse)"
}
