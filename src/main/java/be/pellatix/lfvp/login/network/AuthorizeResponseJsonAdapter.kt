/*
 * Reads and writes AuthorizeResponse, made of device and user codes, two verification URIs, an
 * expiry and a poll interval. fromJson collects the six keys in any order into nullable locals and
 * checks them only after endObject, so every key except interval must be present and non-null.
 * Unknown keys are skipped. toJson writes all six in a fixed order and passes a null interval
 * through the nullable adapter.
 */
package be.pellatix.lfvp.login.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthorizeResponseJsonAdapter(
        moshi: Moshi
    ) : JsonAdapter<AuthorizeResponse>() {
    /**
     * Positions 0 to 5 in this list are the selectName results matched by fromJson's branches, so
     * reordering the list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device_code", "user_code",
            "verification_uri", "expires_in", "interval", "verification_uri_complete")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "deviceCode")

    /**
     * This primitive long adapter serves expires_in, so a JSON null there fails the read; interval
     * uses the boxed type instead, so a null reads as null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "expiresIn")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "interval")

    public override fun fromJson(reader: JsonReader): AuthorizeResponse {
        var deviceCode: String? = null
        var userCode: String? = null
        var verificationUri: String? = null
        var expiresIn: Long? = null
        var interval: Long? = null
        var verificationUriComplete: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deviceCode", "device_code", reader)
                1 -> userCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userCode",
                        "user_code", reader)
                2 -> verificationUri = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("verificationUri", "verification_uri", reader)
                3 -> expiresIn = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("expiresIn", "expires_in", reader)
                // interval is the one optional key: a null or absent value leaves it null, and it
                // is passed on as is.
                4 -> interval = nullableLongAdapter.fromJson(reader)
                5 -> verificationUriComplete = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("verificationUriComplete", "verification_uri_complete",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue after skipName discards the whole value of an unknown key, nested
                    // objects included, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, a body lacking verification_uri_complete reaches here with that local still
        // null and throws missingProperty, even if every other key was read.
        return AuthorizeResponse(
            deviceCode = deviceCode ?: throw Util.missingProperty("deviceCode", "device_code", reader),
            userCode = userCode ?: throw Util.missingProperty("userCode", "user_code", reader),
            verificationUri = verificationUri ?: throw Util.missingProperty("verificationUri",
                    "verification_uri", reader),
            expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
            interval = interval,
            verificationUriComplete = verificationUriComplete ?: throw
                    Util.missingProperty("verificationUriComplete", "verification_uri_complete",
                    reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AuthorizeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device_code")
        stringAdapter.toJson(writer, value_.deviceCode)
        writer.name("user_code")
        stringAdapter.toJson(writer, value_.userCode)
        writer.name("verification_uri")
        stringAdapter.toJson(writer, value_.verificationUri)
        writer.name("expires_in")
        longAdapter.toJson(writer, value_.expiresIn)
        writer.name("interval")
        // A null interval goes through the nullable adapter, which writes a null instead of
        // failing as the primitive adapter would.
        nullableLongAdapter.toJson(writer, value_.interval)
        writer.name("verification_uri_complete")
        stringAdapter.toJson(writer, value_.verificationUriComplete)
        writer.endObject()
    }

    /**
     * The capacity of 39 equals the label's length: 21 + 17 + 1 characters.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AuthorizeResponse").append(')')
    }
}
