/*
 * Reads and writes DeviceAuthorizeResponse as a flat JSON object with four string fields and two
 * integer fields. fromJson fills nullable locals in whatever order the names arrive and builds the
 * object only after the whole JSON object is consumed. toJson writes the six fields in declared
 * order. A JSON null or a missing key for any field throws, while unknown names are skipped.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeviceAuthorizeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceAuthorizeResponse>() {

    /**
     * Each name's position here is the branch number used in fromJson, so reordering this list
     * means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("verification_uri_complete",
        "verification_uri", "user_code", "device_code", "interval", "expires_in")

    /**
     * All four string fields share this one String adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "verificationUriComplete")

    /**
     * Int::class.javaPrimitiveType requests the primitive int adapter, which interval and
     * expires_in share.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "interval")

    override fun fromJson(reader: JsonReader): DeviceAuthorizeResponse {
        var verificationUriComplete: String? = null
        var verificationUri: String? = null
        var userCode: String? = null
        var deviceCode: String? = null
        // A null local means the field has not been seen yet, which is how the final step tells a
        // missing field from one that was read.
        var interval: Int? = null
        var expiresIn: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name overwrites the earlier value, so the last occurrence wins; for
            // example, interval 5 followed by interval 10 yields 10.
            when (reader.selectName(options)) {
                0 -> verificationUriComplete = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verificationUriComplete", "verification_uri_complete", reader)
                1 -> verificationUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verificationUri", "verification_uri", reader)
                2 -> userCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userCode", "user_code", reader)
                3 -> deviceCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceCode", "device_code", reader)
                4 -> interval = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interval", "interval", reader)
                5 -> expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn", "expires_in", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are checked in this order, so if both user_code and device_code are missing, the
        // error reports userCode.
        return DeviceAuthorizeResponse(
            verificationUriComplete = verificationUriComplete ?: throw
            Util.missingProperty("verificationUriComplete", "verification_uri_complete", reader),
            verificationUri = verificationUri ?: throw Util.missingProperty("verificationUri",
                "verification_uri", reader),
            userCode = userCode ?: throw Util.missingProperty("userCode", "user_code", reader),
            deviceCode = deviceCode ?: throw Util.missingProperty("deviceCode", "device_code",
                reader),
            interval = interval ?: throw Util.missingProperty("interval", "interval", reader),
            expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader)
        )
    }

    /**
     * Writing a null value throws, so callers with nullable values must wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: DeviceAuthorizeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("verification_uri_complete")
        stringAdapter.toJson(writer, value.verificationUriComplete)
        writer.name("verification_uri")
        stringAdapter.toJson(writer, value.verificationUri)
        writer.name("user_code")
        stringAdapter.toJson(writer, value.userCode)
        writer.name("device_code")
        stringAdapter.toJson(writer, value.deviceCode)
        writer.name("interval")
        intAdapter.toJson(writer, value.interval)
        writer.name("expires_in")
        intAdapter.toJson(writer, value.expiresIn)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("DeviceAuthorizeResponse").append(')')
    }
}
