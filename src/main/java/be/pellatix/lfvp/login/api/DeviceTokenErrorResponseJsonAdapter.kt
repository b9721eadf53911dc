/*
 * Turns DeviceTokenErrorResponse to and from a JSON object with one required "error" string.
 * fromJson reads keys in any order, skips unknown ones and throws if "error" is null or never
 * appears; toJson throws on a null value.
 */
package be.pellatix.lfvp.login.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceTokenErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceTokenErrorResponse>() {
    /**
     * selectName returns 0 for "error" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "error")

    override
            fun toString(): String = "GeneratedJsonAdapter(${"DeviceTokenErrorResponse"})"

    override fun fromJson(reader: JsonReader): DeviceTokenErrorResponse? {
        var error: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error",
                    "error", reader)
                -1 -> {
                    // An unknown key's name and value are both consumed, so the loop stays on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key check runs only after the whole object is read; for {"other":1}, error
        // is still null here and this throws.
        return DeviceTokenErrorResponse(
            error = error ?: throw Util.missingProperty("error", "error", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceTokenErrorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
