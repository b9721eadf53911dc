/*
 * Maps a JSON object with a required string "url" and an optional "drm" value of any JSON shape to
 * an Hls and back. fromJson collects both keys by index from options and skips unknown ones. It
 * fails only when url is absent or null. toJson writes url, then drm.
 */
package be.pellatix.lfvp.libs.player.network

import be.pellatix.lfvp.libs.player.network.ButterConfigResponse.Video.Stream.Hls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ButterConfigResponse_Video_Stream_HlsJsonAdapter(moshi: Moshi) : JsonAdapter<Hls>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "drm")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    /**
     * Because drm is typed Any, Moshi's object adapter keeps whatever the JSON held, such as a
     * map, list, string, number or boolean, without checking its shape.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "drm")

    public override fun toString(): String = "GeneratedJsonAdapter(ButterConfigResponse.Video.Stream.Hls)"

    override fun fromJson(reader: JsonReader): Hls {
        var url: String? = null
        var drm: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                // There is no null check here, so an absent drm key and an explicit null both
                // leave drm as null.
                1 -> drm = nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Hls(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            drm = drm
        )
    }

    override fun toJson(writer: JsonWriter, value: Hls?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("drm")
        // A null drm is written as a JSON null or left out, depending on the writer's
        // serializeNulls setting.
        nullableAnyAdapter.toJson(writer, value.drm)
        writer.endObject()
    }
}
