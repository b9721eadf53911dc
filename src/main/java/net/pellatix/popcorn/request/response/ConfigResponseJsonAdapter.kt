/*
 * Reads and writes a ConfigResponse as a JSON object with "video" and "heartbeat" keys, passing
 * each value to an adapter taken from Moshi. fromJson walks the object's names, requires video,
 * and records in a bitmask whether heartbeat appeared. If heartbeat was absent, the
 * default-argument constructor is looked up by reflection once and cached. toJson writes both keys
 * every time, and heartbeat may be null.
 */
package net.pellatix.popcorn.request.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import net.pellatix.popcorn.helper.Heartbeat
import net.pellatix.popcorn.player.Player
import java.lang.reflect.Constructor

class ConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfigResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("video", "heartbeat")
    private val videoAdapter: JsonAdapter<Player.Video> = moshi.adapter(Player.Video::class.java, emptySet(), "video")
    private val nullableHeartbeatAdapter: JsonAdapter<Heartbeat?> = moshi.adapter(Heartbeat::class.java, emptySet(), "heartbeat")
    /**
     * Volatile so that other threads see the constructor once it is set; if two threads race, the
     * lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<ConfigResponse>? = null

    override fun fromJson(reader: JsonReader): ConfigResponse {
        var `video`: Player.Video? = null
        var heartbeat: Heartbeat? = null

        // Bit 1 (value 2) stays set while heartbeat is unseen; clearing it gives 0xfffffffd, which
        // is -3.
        var `mask0` = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for video fails here, not at the missing-property check.
                0 -> `video` = videoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("video", "video", reader)
                1 -> {
                    heartbeat = nullableHeartbeatAdapter.fromJson(reader)
                    // An explicit JSON null for heartbeat still clears the bit, so the constructor
                    // default is not applied.
                    `mask0` = `mask0` and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"video":{...}} alone, the mask stays -1 and the else branch runs, where the set
        // bit makes the constructor fall back to heartbeat's default.
        if (`mask0` == 0xfffffffd.toInt()) {
            return ConfigResponse(
                video = `video` ?: throw Util.missingProperty("video", "video", reader),
                heartbeat = heartbeat
            )
        } else {
            val localConstructor: Constructor<ConfigResponse> = this.constructorRef ?:
                ConfigResponse::class.java.getDeclaredConstructor(Player.Video::class.java, Heartbeat::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                `video` ?: throw Util.missingProperty("video", "video", reader),
                heartbeat,
                `mask0`,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConfigResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("video")
        videoAdapter.toJson(writer, value_.video)
        writer.name("heartbeat")
        nullableHeartbeatAdapter.toJson(writer, value_.heartbeat)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConfigResponse)"
}
