/*
 * Reads and writes RefreshResponse.Success with Moshi, mapping the keys access_token,
 * userinfo_token and refresh_token onto the three properties. fromJson fills nullable locals in
 * whatever order the keys arrive, skips unknown keys, and builds the object only after the closing
 * brace. toJson writes the keys back in a fixed order.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class RefreshResponse_SuccessJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RefreshResponse.Success>() {
    /**
     * selectName returns the indexes 0, 1 and 2 that the when branches below match on, so this
     * order must stay aligned with them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("access_token", "userinfo_token", "refresh_token")

    /**
     * With no qualifiers, this one String adapter serves all three fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")

    @Suppress("BooleanLiteral", "NullableBooleanElvis")
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("RefreshResponse.Success").append(')')
        }

    override fun fromJson(reader: JsonReader): RefreshResponse.Success {
        var accessToken: String? = null
        var userinfoToken: String? = null
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any token throws JsonDataException immediately, while a
                // duplicated key simply overwrites the earlier value.
                0 ->
                    accessToken =
                        stringAdapter
                            .fromJson(reader)
                            ?: throw unexpectedNull("accessToken", "access_token", reader)

                1 ->
                    userinfoToken =
                        stringAdapter
                            .fromJson(reader)
                            ?: throw unexpectedNull("userinfoToken", "userinfo_token", reader)

                2 ->
                    refreshToken =
                        stringAdapter
                            .fromJson(reader)
                            ?: throw unexpectedNull("refreshToken", "refresh_token", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is reported only after the whole object is consumed; for example, a body
        // with only access_token and refresh_token fails on userinfo_token.
        return RefreshResponse.Success(
            accessToken = accessToken ?: throw missingProperty("accessToken", "access_token", reader),
            userinfoToken = userinfoToken ?: throw missingProperty("userinfoToken", "userinfo_token", reader),
            refreshToken = refreshToken ?: throw missingProperty("refreshToken", "refresh_token", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RefreshResponse.Success?,
    ) {
        // Null input is rejected here, and wrapping this adapter with nullSafe() writes a JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("userinfo_token")
        stringAdapter.toJson(writer, value_.userinfoToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }
}
