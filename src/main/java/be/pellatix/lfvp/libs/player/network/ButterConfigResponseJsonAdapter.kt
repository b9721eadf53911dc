/*
 * Parses the play-config response, a JSON object whose only known key is "video", into
 * ButterConfigResponse. The Video object is delegated to the adapter Moshi supplies for that
 * nested class, and the rest of the response is ignored. "video" is required and must not be null.
 * toJson writes just that one key.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ButterConfigResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ButterConfigResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("video")

    /**
     * Resolved once at construction and used for both directions.
     */
    private val videoAdapter: JsonAdapter<ButterConfigResponse.Video> =
        moshi.adapter(
            ButterConfigResponse.Video::class.java,
            emptySet(),
            "video",
        )

    override fun fromJson(reader: JsonReader): ButterConfigResponse {
        var video: ButterConfigResponse.Video? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A "video": null entry fails here instead of producing a response without video.
                0 ->
                    video =
                        videoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("video", "video", reader)
                -1 -> {
                    // Other keys in the response are skipped whole, so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A response lacking "video" throws here after the object is fully consumed.
        return ButterConfigResponse(
            video = video ?: throw Util.missingProperty("video", "video", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ButterConfigResponse?,
    ) {
        // Writing a null response throws unless the adapter is wrapped with nullSafe().
        val value_ =
            value
                ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("video")
        videoAdapter.toJson(writer, value_.video)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ButterConfigResponse)"
}
