/*
 * Maps TokenResponse to and from a JSON object holding the strings access_token, refresh_token and
 * id_token. fromJson reads names one at a time, routes each through the options index to one of
 * three locals, and skips unknown ones; only after endObject does it require all three. toJson
 * writes the keys back in that fixed order. One String adapter serves every field, because all
 * three properties are strings.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TokenResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "access_token",
            "refresh_token",
            "id_token"
        )
    /**
     * This one adapter is created with the accessToken name, yet it decodes and encodes all three
     * fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "accessToken"
        )

    override fun fromJson(reader: JsonReader): TokenResponse {
        var accessToken: String? = null
        var refreshToken: String? = null
        var idToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0, 1 or 2 by position in options, or -1 for a name that is not
            // listed; for example, a response that also has expires_in takes the -1 branch for
            // that key.
            when (reader.selectName(options)) {
                0 ->
                    accessToken =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "accessToken",
                            "access_token",
                            reader
                        )
                1 ->
                    refreshToken =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "refreshToken",
                            "refresh_token",
                            reader
                        )
                2 ->
                    idToken =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "idToken",
                            "id_token",
                            reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"access_token":"a","refresh_token":"r"} the loop ends with idToken null, so
        // construction stops at missingProperty for idToken, which reports the reader path.
        return TokenResponse(
            accessToken = accessToken ?: throw Util.missingProperty(
                "accessToken",
                "access_token",
                reader
            ),
            refreshToken = refreshToken ?: throw Util.missingProperty(
                "refreshToken",
                "refresh_token",
                reader
            ),
            idToken = idToken ?: throw Util.missingProperty("idToken", "id_token", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TokenResponse?,
    ) {
        // A null value is refused outright; a caller that needs JSON null output must use the
        // nullSafe wrapper that the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("id_token")
        stringAdapter.toJson(writer, value.idToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TokenResponse)"
}
