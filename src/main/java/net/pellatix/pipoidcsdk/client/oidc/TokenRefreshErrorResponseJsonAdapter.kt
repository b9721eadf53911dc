package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import ox.d_2

import tx.x0_2

/**
 * Hand-written counterpart of the adapter Moshi would generate for TokenRefreshErrorResponse;
 * "error" is the only field read or written.
 */
internal class TokenRefreshErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TokenRefreshErrorResponse>() {
    private val options = JsonReader.Options.of("error")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, x0_2.d(), "error")
    /**
     * Capacity 47 is the exact length: "GeneratedJsonAdapter(" (21) + "TokenRefreshErrorResponse"
     * (25) + ")" (1).
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("TokenRefreshErrorResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TokenRefreshErrorResponse {
        reader.b()
        var error: String? = null
        while (reader.e()) {
            when (reader.C(options)) {
                -1 -> {
                    reader.M()
                    reader.P()
                }

                // An explicit null for "error" throws here instead of being stored.
                0 -> error = stringAdapter.fromJson(reader) ?: throw d_2.m("error", "error", reader)
            }
        }
        reader.d()
        // A body with no "error" name throws here, so a response is never built without one.
        return TokenRefreshErrorResponse(
            error = error ?: throw d_2.f("error", "error", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TokenRefreshErrorResponse?) {
        // Null values go through nullSafe(); this adapter never writes null itself.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.f("error")
        stringAdapter.toJson(writer, value_.error)
        writer.e()
    }
}
