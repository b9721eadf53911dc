/*
 * Converts a Broadcast to and from a JSON object with the keys id, technicalFromMs and
 * technicalToMs. While reading, a bit mask records which of those keys appeared. When all three
 * appear, the normal constructor is called. Otherwise the Kotlin default-arguments constructor,
 * found by reflection, is called so that missing fields take the class defaults. That constructor
 * is looked up once and cached in a volatile field that later calls share.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

internal class BroadcastJsonAdapter(moshi: Moshi) : JsonAdapter<Broadcast>() {

    /**
     * selectName returns an index into this list, and the when branches in fromJson depend on that
     * order.
     */
    private val options = JsonReader.Options.of("id", "technicalFromMs", "technicalToMs")

    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "technicalFromMs")

    @Volatile
    private var constructorRef: Constructor<Broadcast>? = null

    override fun toString() = buildString(31) {
        append("GeneratedJsonAdapter(Broadcast)")
    }

    override fun fromJson(reader: JsonReader): Broadcast {
        var localConstructor = constructorRef
        var id: String? = null
        // These zeros are only placeholders: when a key is missing, its mask bit stays set and the
        // constructor uses the class default of -1 instead.
        var technicalFromMs: Long = 0L
        var technicalToMs: Long = 0L
        // Bit mask of properties not yet read; cleared bits mark values present in the JSON
        var parsedCount = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> reader.skipName().also {
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    parsedCount = parsedCount and 1.inv()
                }
                1 -> {
                    technicalFromMs = longAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("technicalFromMs", "technicalFromMs", reader)
                    parsedCount = parsedCount and 2.inv()
                }
                2 -> {
                    technicalToMs = longAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("technicalToMs", "technicalToMs", reader)
                    parsedCount = parsedCount and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with its three low bits cleared, which means every key was read. For example,
        // JSON holding only id leaves the mask at -2, so both times come from the defaults as -1.
        return if (parsedCount == -8) {
            Broadcast(
                id = id,
                technicalFromMs = technicalFromMs,
                technicalToMs = technicalToMs
            )
        } else {
            (localConstructor ?: Broadcast::class.java.getDeclaredConstructor(
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            })
                .newInstance(id, technicalFromMs, technicalToMs, parsedCount, null)
        }
    }

    override fun toJson(writer: JsonWriter, broadcast: Broadcast?) {
        broadcast ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, broadcast.id)
        writer.name("technicalFromMs")
        longAdapter.toJson(writer, broadcast.technicalFromMs)
        writer.name("technicalToMs")
        longAdapter.toJson(writer, broadcast.technicalToMs)
        writer.endObject()
    }
}
