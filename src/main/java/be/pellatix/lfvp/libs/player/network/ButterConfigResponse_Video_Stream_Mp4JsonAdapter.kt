/*
 * Turns a JSON object holding a single required "url" string into an Mp4 and writes it back the
 * same way. fromJson scans every key, keeps url through the String adapter and skips any other key
 * together with its value. It builds Mp4 only after endObject. toJson emits just the url pair.
 */
package be.pellatix.lfvp.libs.player.network

import be.pellatix.lfvp.libs.player.network.ButterConfigResponse.Video.Stream.Mp4

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ButterConfigResponse_Video_Stream_Mp4JsonAdapter(moshi: Moshi) :
    JsonAdapter<Mp4>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    public override fun toString(): String = "GeneratedJsonAdapter(ButterConfigResponse.Video.Stream.Mp4)"

    override fun fromJson(reader: JsonReader): Mp4 {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If url appears more than once, the last value wins, and an explicit null stops
                // parsing with unexpectedNull.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Mp4(
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Mp4?) {
        // Null cannot be written directly, so callers that need it wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
