/*
 * The factory handles only the raw Stream type and returns null for every other type, so Moshi
 * keeps looking. Its adapter reads each stream as a plain map, picks the Type by the `type`
 * string, and then either passes the map to the Jalvilix adapter or builds a URL stream. For a URL
 * stream the `drm` object goes through Moshi's own DRM adapter. Writing chooses the same paths by
 * the value's runtime class.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import net.pellatix.popcorn.player.Player

/**
 * Reads and writes the [Player.Video.Stream]s of a play configuration by their `type`: Jalvilix
 * streams through [JalvilixStreamJsonAdapter], the others as [Player.Video.Stream.URL].
 */
internal object StreamJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) != Player.Video.Stream::class.java) return null
        val drmAdapter = moshi.adapter(Player.Video.Stream.URL.DRM::class.java)
        val jalvilixAdapter = JalvilixStreamJsonAdapter()

        return object : JsonAdapter<Player.Video.Stream>() {
            override fun fromJson(reader: JsonReader): Player.Video.Stream? {
                // Reading the whole object first lets `type` appear after the other fields. A JSON
                // value that is not an object gives null.
                val json = reader.readJsonValue() as? Map<*, *> ?: return null
                val typeValue = json["type"] as? String
                // A missing or unknown type throws. For example, "type":"smooth" fails instead of
                // being read as a URL stream.
                val streamType = Player.Video.Stream.Type.values().firstOrNull { it.value == typeValue }
                    ?: throw JsonDataException("Unknown stream type $typeValue at ${reader.path}")
                return when (streamType) {
                    // Only "jalvilix-mcp" goes to the Jalvilix adapter. Every other known type,
                    // "jalvilix" included, is read as a URL stream and must have a url.
                    Player.Video.Stream.Type.JALVILIX_MCP -> jalvilixAdapter.fromJsonValue(json)
                    else -> Player.Video.Stream.URL(
                        type = streamType,
                        url = json["url"] as? String ?: throw JsonDataException("Stream without url at ${reader.path}"),
                        drm = json["drm"]?.let { drmAdapter.fromJsonValue(it) },
                    )
                }
            }

            override fun toJson(writer: JsonWriter, value: Player.Video.Stream?) {
                when (value) {
                    null -> writer.nullValue()
                    is JalvilixStream -> jalvilixAdapter.toJson(writer, value)
                    is Player.Video.Stream.URL -> {
                        writer.beginObject()
                        writer.name("type").value(value.type.value)
                        writer.name("url").value(value.url)
                        // A `drm` field is written only when present, matching the read side,
                        // where a missing `drm` gives null.
                        value.drm?.let { drmAdapter.toJson(writer.name("drm"), it) }
                        writer.endObject()
                    }
                    else -> throw JsonDataException("Unknown stream $value")
                }
            }
        }
    }
}
