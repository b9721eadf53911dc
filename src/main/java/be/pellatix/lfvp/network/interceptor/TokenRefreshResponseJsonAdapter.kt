/*
 * Converts TokenRefreshResponse to and from a JSON object with three required fields. fromJson
 * reads the fields in any order into nullable locals, skipping unknown names, and builds the
 * response only when all three were present. A null for any field fails as soon as it is read. One
 * String adapter serves both string fields, and a primitive long adapter serves expiresIn.
 */
package be.pellatix.lfvp.network.interceptor

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TokenRefreshResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TokenRefreshResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("lfvpToken", "expiresIn", "hashedAccountId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "lfvpToken",
        )
    /**
     * Moshi's long adapter reads through nextLong, so a fractional or out-of-range number such as
     * 1.5 fails instead of being truncated.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "expiresIn",
        )

    @Suppress("unused")
    override fun fromJson(reader: JsonReader): TokenRefreshResponse {
        reader.beginObject()
        var lfvpToken: String? = null
        // Boxed Long so that null can mean the key was never seen, kept apart from a value of 0
        // that was actually read.
        var expiresIn: Long? = null
        var hashedAccountId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    lfvpToken =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "lfvpToken",
                            "lfvpToken",
                            reader,
                        )

                1 ->
                    expiresIn =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "expiresIn",
                            "expiresIn",
                            reader,
                        )

                2 ->
                    hashedAccountId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hashedAccountId",
                            "hashedAccountId",
                            reader,
                        )
            }
        }
        reader.endObject()
        // Properties are checked in declaration order, so when several are missing the error names
        // only the first of lfvpToken, expiresIn and hashedAccountId that is absent.
        return TokenRefreshResponse(
            lfvpToken = lfvpToken
                ?: throw Util.missingProperty("lfvpToken", "lfvpToken", reader),
            expiresIn = expiresIn
                ?: throw Util.missingProperty("expiresIn", "expiresIn", reader),
            hashedAccountId = hashedAccountId
                ?: throw Util.missingProperty("hashedAccountId", "hashedAccountId", reader),
        )
    }

    @Suppress(
        "unused",
    )
    /**
     * Always writes all three names in this fixed order, whatever order they were read in.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: TokenRefreshResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lfvpToken")
        stringAdapter.toJson(writer, value_.lfvpToken)
        writer.name("expiresIn")
        longAdapter.toJson(writer, value_.expiresIn)
        writer.name("hashedAccountId")
        stringAdapter.toJson(writer, value_.hashedAccountId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TokenRefreshResponse)"
}
