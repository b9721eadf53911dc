/*
 * Reads and writes the JSON object {"authToken", "authTokenValidityDuration"} as a DrmToday
 * through Moshi. fromJson walks the object's keys and matches each one against options by index.
 * It hands each value to the String or Long adapter and skips any other key together with its
 * value. Only after endObject does it build DrmToday, so both fields must have appeared. toJson
 * writes the two keys in a fixed order with the same adapters, so a round trip keeps both values.
 */
package be.pellatix.lfvp.libs.player.network

import be.pellatix.lfvp.libs.player.network.ButterConfigResponse.Video.Stream.Dash.Drm.Widevine.DrmToday

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ButterConfigResponse_Video_Stream_Dash_Drm_Widevine_DrmTodayJsonAdapter(moshi: Moshi) :
    JsonAdapter<DrmToday>() {
    /**
     * The position of each name here is the index selectName returns, so it must stay in step with
     * the 0 and 1 branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("authToken", "authTokenValidityDuration")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "authToken")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "authTokenValidityDuration")

    public override fun toString(): String = "GeneratedJsonAdapter(ButterConfigResponse.Video.Stream.Dash.Drm.Widevine.DrmToday)"

    override fun fromJson(reader: JsonReader): DrmToday {
        var authToken: String? = null
        var authTokenValidityDuration: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null fails here with unexpectedNull, while a key that
                // never appears fails later with missingProperty.
                0 -> authToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authToken",
                        "authToken", reader)

                1 -> authTokenValidityDuration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authTokenValidityDuration",
                        "authTokenValidityDuration", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DrmToday(
        authToken = authToken ?: throw Util.missingProperty("authToken", "authToken", reader),
        authTokenValidityDuration = authTokenValidityDuration ?: throw
          Util.missingProperty("authTokenValidityDuration", "authTokenValidityDuration",
            reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DrmToday?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("authToken")
        stringAdapter.toJson(writer, value.authToken)
        writer.name("authTokenValidityDuration")
        longAdapter.toJson(writer, value.authTokenValidityDuration)
        writer.endObject()
    }
}
