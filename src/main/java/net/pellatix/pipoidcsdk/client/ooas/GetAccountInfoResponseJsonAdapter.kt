/*
 * Converts an account-info JSON object to and from GetAccountInfoResponse, whose only field is a
 * required email string. fromJson scans the keys in one pass, keeps the email value, discards
 * unknown keys together with their values, and checks that email was present only after endObject.
 */
package net.pellatix.pipoidcsdk.client.ooas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class GetAccountInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetAccountInfoResponse>() {
    private val options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("GetAccountInfoResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetAccountInfoResponse {
        reader.beginObject()
        var email: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // If email appears twice, the later value overwrites the earlier one, and a null
                // value throws straight away.
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
            }
        }
        reader.endObject()
        return GetAccountInfoResponse(
            email = email ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetAccountInfoResponse?) {
        // A null value throws instead of writing JSON null, so writing a nullable field needs the
        // nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }
}
