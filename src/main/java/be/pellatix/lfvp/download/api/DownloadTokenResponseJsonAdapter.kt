/*
 * Reads and writes DownloadTokenResponse as a JSON object with one playerToken string, and passes
 * the string itself to a Moshi String adapter. fromJson collects the field while it scans the
 * object and skips any other key. It checks that the field is present only after the object
 * closes.
 */
package be.pellatix.lfvp.download.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class DownloadTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DownloadTokenResponse>() {

    /**
     * selectName returns index 0 for playerToken and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("playerToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "playerToken")

    override fun fromJson(reader: JsonReader): DownloadTokenResponse {
        var playerToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here, and a missing key is caught after
                    // the loop. If the key appears more than once, the last value wins.
                    playerToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playerToken",
                        "playerToken", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"playerToken":"a","x":1} the x pair is skipped and the result holds "a". For {}
        // this throws.
        return DownloadTokenResponse(
            playerToken = playerToken ?: throw Util.missingProperty("playerToken", "playerToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DownloadTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playerToken")
        stringAdapter.toJson(writer, value_.playerToken)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("DownloadTokenResponse").append(')') }
}
