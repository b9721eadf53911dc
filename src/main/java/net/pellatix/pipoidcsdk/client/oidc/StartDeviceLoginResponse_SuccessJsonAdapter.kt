/*
 * Converts StartDeviceLoginResponse.Success to and from JSON with Moshi's streaming API, using one
 * String adapter for the four URI and code fields and one Int adapter for interval and expires_in.
 * fromJson walks the object once and stores each recognised key in a nullable local. After
 * endObject it checks all six and builds the object. toJson writes the six keys in declaration
 * order.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class StartDeviceLoginResponse_SuccessJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartDeviceLoginResponse.Success>() {
    /**
     * Positions 0 to 5 are the indexes that selectName returns and the when branches match on, so
     * reordering one without the other would store values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "verification_uri_complete",
            "verification_uri",
            "user_code",
            "device_code",
            "interval",
            "expires_in",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "verificationUriComplete")

    /**
     * This adapter is looked up for the primitive Int type, so a non-integer or out-of-range
     * number such as 2.5 or 3000000000 fails inside it with JsonDataException.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "interval")

    @Suppress("BooleanLiteral", "NullableBooleanElvis")
    override fun toString(): String =
        buildString(54) {
            append("GeneratedJsonAdapter(").append("StartDeviceLoginResponse.Success").append(')')
        }

    override fun fromJson(reader: JsonReader): StartDeviceLoginResponse.Success {
        var verificationUriComplete: String? = null
        var verificationUri: String? = null
        var userCode: String? = null
        var deviceCode: String? = null
        // Nullable locals separate a key that was never seen, which stays null at the end, from a
        // value already read, and Int? lets the two numbers take that null too.
        var interval: Int? = null
        var expiresIn: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1, which skips both the name and the value so the reader stays
            // aligned; the order of branches in the when doesn't matter, only their indexes do.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    verificationUriComplete =
                        stringAdapter
                            .fromJson(reader)
                            ?: throw unexpectedNull(
                                "verificationUriComplete",
                                "verification_uri_complete",
                                reader,
                            )

                1 ->
                    verificationUri =
                        stringAdapter
                            .fromJson(reader)
                            ?: throw unexpectedNull("verificationUri", "verification_uri", reader)

                2 ->
                    userCode =
                        stringAdapter
                            .fromJson(reader)
                            ?: throw unexpectedNull("userCode", "user_code", reader)

                // If the server repeats a key, the last value wins; for example, two device_code
                // entries leave the second one.
                3 ->
                    deviceCode =
                        stringAdapter
                            .fromJson(reader)
                            ?: throw unexpectedNull("deviceCode", "device_code", reader)

                4 ->
                    interval =
                        intAdapter
                            .fromJson(reader)
                            ?: throw unexpectedNull("interval", "interval", reader)

                5 ->
                    expiresIn =
                        intAdapter
                            .fromJson(reader)
                            ?: throw unexpectedNull("expiresIn", "expires_in", reader)
            }
        }
        reader.endObject()
        // If any of the six keys is absent, this throws JsonDataException naming both the property
        // and the JSON key, for example deviceCode and device_code.
        return StartDeviceLoginResponse.Success(
            verificationUriComplete =
                verificationUriComplete ?: throw missingProperty(
                    "verificationUriComplete",
                    "verification_uri_complete",
                    reader,
                ),
            verificationUri = verificationUri ?: throw missingProperty("verificationUri", "verification_uri", reader),
            userCode = userCode ?: throw missingProperty("userCode", "user_code", reader),
            deviceCode = deviceCode ?: throw missingProperty("deviceCode", "device_code", reader),
            interval = interval ?: throw missingProperty("interval", "interval", reader),
            expiresIn = expiresIn ?: throw missingProperty("expiresIn", "expires_in", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: StartDeviceLoginResponse.Success?,
    ) {
        // Null is refused here, so a caller that wants a JSON null must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("verification_uri_complete")
        stringAdapter.toJson(writer, value_.verificationUriComplete)
        writer.name("verification_uri")
        stringAdapter.toJson(writer, value_.verificationUri)
        writer.name("user_code")
        stringAdapter.toJson(writer, value_.userCode)
        writer.name("device_code")
        stringAdapter.toJson(writer, value_.deviceCode)
        writer.name("interval")
        intAdapter.toJson(writer, value_.interval)
        writer.name("expires_in")
        intAdapter.toJson(writer, value_.expiresIn)
        writer.endObject()
    }
}
