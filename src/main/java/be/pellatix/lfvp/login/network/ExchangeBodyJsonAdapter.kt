/*
 * Serializes ExchangeBody, a body of three strings under client_id, device_code and grant_type,
 * and reads it back. fromJson fills nullable locals from keys in any order and builds the body
 * only after the object ends, so the input's key order is free but all three keys are required and
 * must be non-null. toJson always writes them in the order client_id, device_code, grant_type.
 */
package be.pellatix.lfvp.login.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExchangeBodyJsonAdapter(
        moshi: Moshi
    ) : JsonAdapter<ExchangeBody>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, or -1 for any other key, and
     * fromJson's branches match those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("client_id", "device_code",
            "grant_type")

    /**
     * One String adapter serves all three fields because none carries a qualifier annotation; the
     * last argument only names the field in lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "clientId")

    public override fun fromJson(reader: JsonReader): ExchangeBody {
        var clientId: String? = null
        var deviceCode: String? = null
        var grantType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
                        "client_id", reader)
                1 -> deviceCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deviceCode", "device_code", reader)
                2 -> grantType = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("grantType", "grant_type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExchangeBody(
            clientId = clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
            deviceCode = deviceCode ?: throw Util.missingProperty("deviceCode", "device_code", reader),
            grantType = grantType ?: throw Util.missingProperty("grantType", "grant_type", reader)
        )
    }

    /**
     * Writing a null ExchangeBody throws, so callers that need null output must wrap this adapter
     * with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: ExchangeBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client_id")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("device_code")
        stringAdapter.toJson(writer, value_.deviceCode)
        writer.name("grant_type")
        stringAdapter.toJson(writer, value_.grantType)
        writer.endObject()
    }

    /**
     * The capacity of 34 is the label's exact length: 21 + 12 + 1 characters.
     */
    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ExchangeBody").append(')')
    }
}
