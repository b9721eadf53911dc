/*
 * Serializes TokenResult.Success to and from JSON with the keys access_token, refresh_token and
 * id_token. For this @JsonClass type, Moshi finds the adapter by joining the outer and nested
 * class names with an underscore, appending JsonAdapter, and calling the Moshi constructor.
 * fromJson collects each known key into a nullable local, ignores other keys, and enforces
 * presence after the object closes; toJson writes the three keys in declaration order.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenResult_SuccessJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TokenResult.Success>() {
    /**
     * Position in this list fixes the selectName result, so reordering it without changing the
     * when branches would store values in the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "access_token",
            "refresh_token",
            "id_token"
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "accessToken"
        )

    override fun fromJson(reader: JsonReader): TokenResult.Success {
        var accessToken: String? = null
        var refreshToken: String? = null
        var idToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null value fails at once through unexpectedNull; an absent key fails only
                // later, in the constructor call below.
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
        // For example, {"id_token":"i","access_token":"a","refresh_token":"r","scope":"x"} hits
        // indexes 2, 0 and 1, skips scope, and yields Success(a, r, i).
        return TokenResult.Success(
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
        value: TokenResult.Success?,
    ) {
        // Writing requires a non-null value; JSON null output comes only from an adapter wrapped
        // with nullSafe.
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

    override fun toString(): String = "GeneratedJsonAdapter(TokenResult.Success)"
}
