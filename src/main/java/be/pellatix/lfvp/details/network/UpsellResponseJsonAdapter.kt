/*
 * Reads and writes an UpsellResponse as a JSON object whose only key, webUrl, must be present and
 * non-null. fromJson skips every other key and fails on a missing or null webUrl. toJson rejects a
 * null value and writes the single key.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpsellResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpsellResponse>() {
    /**
     * Index 0 in this list is the only case handled in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf<String>("webUrl"))

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "webUrl")

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpsellResponse)"
    }

    override fun fromJson(reader: JsonReader): UpsellResponse {
        var webUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Other keys and their values are skipped, so unknown fields are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    webUrl = stringAdapter.fromJson(reader)
                    // "webUrl": null fails immediately, while an absent key is caught after
                    // endObject below.
                    if (webUrl == null) {
                        throw Util.unexpectedNull("webUrl", "webUrl", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (webUrl == null) {
            throw Util.missingProperty("webUrl", "webUrl", reader)
        }
        return UpsellResponse(webUrl = webUrl)
    }

    override fun toJson(writer: JsonWriter, value_: UpsellResponse?) {
        // Writing a null value needs a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("webUrl")
        stringAdapter.toJson(writer, value_!!.webUrl)
        writer.endObject()
    }
}
