/*
 * Reads and writes a JalvilixStream as an outer object that holds a type tag and a nested jalvilix
 * object with the stream fields. Reading starts from a default instance and overwrites only the
 * keys that are present, so absent fields stay empty strings or null. Unknown keys at either level
 * are skipped.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import net.pellatix.popcorn.player.Player

class JalvilixStreamJsonAdapter : JsonAdapter<JalvilixStream>() {

    /**
     * The reader must be positioned at the start of the nested object. This method consumes input
     * through the object's closing brace so that the outer loop can continue.
     */
    private fun parseJalvilixObject(stream: JalvilixStream, reader: JsonReader) {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "video" -> stream.video = reader.nextString()
                "mcp" -> stream.mcp = reader.nextString()
                "accessKey" -> stream.accessKey = reader.nextString()
                "token" -> stream.token = reader.nextString()
                "configurationUrl" -> stream.configurationUrl = reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
    }

    override fun fromJson(reader: JsonReader): JalvilixStream {
        val stream = JalvilixStream()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "type" -> if (reader.nextString() != Player.Video.Stream.Type.JALVILIX_MCP.value) {
                    throw IllegalStateException("Type value is not Jalvilix")
                }
                "jalvilix" -> parseJalvilixObject(stream, reader)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return stream
    }

    override fun toJson(writer: JsonWriter, stream: JalvilixStream?) {
        // A null stream writes nothing at all.
        stream ?: return
        writer.beginObject()
        writer.name("type")
        writer.value(stream.type.value)
        writer.name("jalvilix")
        writer.beginObject()
        writer.name("video")
        writer.value(stream.video)
        writer.name("mcp")
        writer.value(stream.mcp)
        writer.name("accessKey")
        writer.value(stream.accessKey)
        writer.name("token")
        writer.value(stream.token)
        // configurationUrl is left out when it is null, and it reads back as null because that is
        // its default.
        stream.configurationUrl?.let {
            writer.name("configurationUrl")
            writer.value(it)
        }
        writer.endObject()
        writer.endObject()
    }
}
