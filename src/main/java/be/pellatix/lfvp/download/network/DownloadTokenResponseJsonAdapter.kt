/*
 * Converts DownloadTokenResponse to and from a JSON object that has a single playerToken string,
 * and passes the string itself to the String adapter taken from Moshi. fromJson keeps the field in
 * a local while it scans the object. It builds the response only after endObject, so a token that
 * is absent or null makes the read fail instead of producing a response.
 */
package be.pellatix.lfvp.download.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class DownloadTokenResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DownloadTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("playerToken")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "playerToken")

    override fun fromJson(reader: JsonReader): DownloadTokenResponse {
        var playerToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the field's index in options (0 for playerToken) or -1 for any
            // other name. For -1 both the name and its whole value are skipped, so in
            // {"playerToken":"a","x":{}} the "x" entry is ignored.
            when (reader.selectName(options)) {
                0 -> playerToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("playerToken", "playerToken", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key appears twice, the last value wins. If it never appears, missingProperty's
        // exception is thrown here, after the object has been fully consumed.
        return DownloadTokenResponse(
            playerToken = playerToken ?: throw Util.missingProperty(
                "playerToken",
                "playerToken",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: DownloadTokenResponse?) {
        if (value == null) {
            // Writing null is refused here; nullSafe() wraps the adapter so that it writes null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playerToken")
        stringAdapter.toJson(writer, value.playerToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DownloadTokenResponse)"
}
