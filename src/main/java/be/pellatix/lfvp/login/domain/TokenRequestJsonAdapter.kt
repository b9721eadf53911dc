/*
 * Reads and writes TokenRequest as a JSON object with an "idToken" string and a nested "device"
 * object. The nested object goes through a DeviceTokenRequest adapter that Moshi resolves, so
 * device JSON follows that type's own rules. Both fields are required: a null value throws as soon
 * as it is read, and a field that never appears throws after the object is closed. Unknown fields
 * are skipped with their values.
 */
package be.pellatix.lfvp.login.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class TokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TokenRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("idToken", "device")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "idToken")
    /**
     * Moshi resolves this adapter when the adapter is constructed, so a DeviceTokenRequest type
     * that cannot be adapted would already fail at that point.
     */
    private val deviceTokenRequestAdapter: JsonAdapter<DeviceTokenRequest> =
        moshi.adapter(DeviceTokenRequest::class.java, emptySet(), "device")

    override fun fromJson(reader: JsonReader): TokenRequest {
        var idToken: String? = null
        var device: DeviceTokenRequest? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> idToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("idToken", "idToken", reader)
                // The nested adapter consumes the whole "device" object, including its braces,
                // before the loop reads the next name.
                1 -> device = deviceTokenRequestAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("device", "device", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check order means that when both fields are missing, the error names idToken.
        return TokenRequest(
            idToken = idToken ?: throw Util.missingProperty("idToken", "idToken", reader),
            device = device ?: throw Util.missingProperty("device", "device", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TokenRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idToken")
        stringAdapter.toJson(writer, value.idToken)
        writer.name("device")
        // The device is written as a nested object inside the same JSON object, not as a string.
        deviceTokenRequestAdapter.toJson(writer, value.device)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TokenRequest)"
}
