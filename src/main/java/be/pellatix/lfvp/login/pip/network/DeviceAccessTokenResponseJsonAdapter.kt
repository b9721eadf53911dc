/*
 * Reads and writes DeviceAccessTokenResponse, mapping the JSON keys id_token and access_token to
 * the properties idToken and accessToken. The two fields are handled differently. idToken may be
 * absent or null and stays null. accessToken must be present and non-null, otherwise fromJson
 * throws. Both String adapters come from Moshi and differ only in the nullability their declared
 * types allow.
 */
package be.pellatix.lfvp.login.pip.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class DeviceAccessTokenResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceAccessTokenResponse>() {
    /**
     * These are the JSON names, not the Kotlin property names, so selectName matches
     * "access_token" and not "accessToken".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id_token", "access_token")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "idToken")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")

    override fun fromJson(reader: JsonReader): DeviceAccessTokenResponse {
        var idToken: String? = null
        var accessToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here, so both {"id_token":null} and a missing key leave idToken
                // null.
                0 -> idToken = nullableStringAdapter.fromJson(reader)
                // The error reports both the property name and the JSON name, which helps when the
                // two differ.
                1 -> accessToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only accessToken can fail at this point; idToken is passed through as it is.
        return DeviceAccessTokenResponse(
            idToken = idToken,
            accessToken = accessToken ?: throw Util.missingProperty(
                "accessToken",
                "access_token",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceAccessTokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id_token")
        // idToken goes through the nullable adapter, so a null idToken is accepted instead of
        // rejected.
        nullableStringAdapter.toJson(writer, value.idToken)
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeviceAccessTokenResponse)"
}
