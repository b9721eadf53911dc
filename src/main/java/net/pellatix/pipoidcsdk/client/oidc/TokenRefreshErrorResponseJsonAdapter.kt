/*
 * Reads and writes the JSON body of a token refresh error, which has one required string field
 * named error. Parsing walks the object once, matches each key against a prebuilt option table,
 * skips any other key, and builds TokenRefreshErrorResponse only after the object is closed.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class TokenRefreshErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TokenRefreshErrorResponse>() {
    /**
     * Index 0 of this table maps to the error key, and selectName returns -1 for any other key.
     */
    private val options = JsonReader.Options.of("error")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "error")
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("TokenRefreshErrorResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TokenRefreshErrorResponse {
        reader.beginObject()
        var error: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for error throws here at once, while an absent key throws
                // later as a missing property.
                0 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
            }
        }
        reader.endObject()
        return TokenRefreshErrorResponse(
            error = error ?: throw Util.missingProperty("error", "error", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TokenRefreshErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
