package net.pellatix.pipoidcsdk.client.ooas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import ox.d_2

import tx.x0_2

/**
 * Same shape as the token-refresh error adapter, keyed on "email" instead of "error".
 */
internal class GetAccountInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetAccountInfoResponse>() {
    private val options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, x0_2.d(), "email")
    /**
     * Capacity 44 is the exact length: 21 + "GetAccountInfoResponse" (22) + 1.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("GetAccountInfoResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetAccountInfoResponse {
        reader.b()
        var email: String? = null
        while (reader.e()) {
            when (reader.C(options)) {
                -1 -> {
                    reader.M()
                    reader.P()
                }

                // An explicit null for "email" throws instead of being stored.
                0 -> email = stringAdapter.fromJson(reader) ?: throw d_2.m("email", "email", reader)
            }
        }
        reader.d()
        // A body without "email" throws before construction.
        return GetAccountInfoResponse(
            email = email ?: throw d_2.f("email", "email", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetAccountInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.f("email")
        stringAdapter.toJson(writer, value_.email)
        writer.e()
    }
}
