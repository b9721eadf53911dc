/*
 * Converts TokenRefreshRequest to and from a JSON object holding one required string, lfvpToken.
 * fromJson skips unknown names, rejects an explicit null at the point it is read, and after the
 * object closes rejects a missing token. toJson writes the single field back and refuses a null
 * value.
 */
package be.pellatix.lfvp.network.interceptor

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TokenRefreshRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TokenRefreshRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lfvpToken")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "lfvpToken",
        )

    @Suppress("unused")
    override fun fromJson(reader: JsonReader): TokenRefreshRequest {
        reader.beginObject()
        var lfvpToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated lfvpToken key keeps the last value; a JSON null here throws
                // Util.unexpectedNull naming the key.
                0 ->
                    lfvpToken =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "lfvpToken",
                            "lfvpToken",
                            reader,
                        )
            }
        }
        reader.endObject()
        // The local is still null only when the key never appeared, which becomes a
        // missingProperty error rather than a default.
        return TokenRefreshRequest(
            lfvpToken = lfvpToken
                ?: throw Util.missingProperty("lfvpToken", "lfvpToken", reader),
        )
    }

    @Suppress(
        "unused",
    )
    override fun toJson(
        writer: JsonWriter,
        value_: TokenRefreshRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lfvpToken")
        stringAdapter.toJson(writer, value_.lfvpToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TokenRefreshRequest)"
}
