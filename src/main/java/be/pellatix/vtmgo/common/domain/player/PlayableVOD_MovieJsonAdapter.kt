/*
 * Converts PlayableVOD.Movie to and from JSON through Moshi with the same flow as the episode
 * adapter: keys are read in one pass into locals, presence of optional fields is tracked in a bit
 * mask, and the object is built through the cached synthetic constructor. Movie has five fields,
 * so mask bits and option indexes run from 0 to 4, with playerPositionSeconds at index 1.
 */
package be.pellatix.vtmgo.common.domain.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class PlayableVOD_MovieJsonAdapter(moshi: Moshi) : JsonAdapter<PlayableVOD.Movie>() {

    /**
     * Volatile so a constructor cached by one thread is seen by others; concurrent first reads may
     * each look it up, with the same result.
     */
    @Volatile
    private var constructorRef: Constructor<PlayableVOD.Movie>? = null

    /**
     * Each index is both the when branch and the mask bit for that constructor parameter, so
     * reordering here requires reordering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "playerPositionSeconds",
        "remainingDaysAvailable",
        "durationSeconds",
        "broadcastTimestamp"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "playerPositionSeconds")
    /**
     * Boxed Integer so JSON null reads as null for either int field.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.java, emptySet(), "remainingDaysAvailable")
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "broadcastTimestamp")

    override fun fromJson(reader: JsonReader): PlayableVOD.Movie {
        reader.beginObject()
        // A set bit tells the synthetic constructor to use the parameter's default value.
        var mask0 = -1
        var name: String? = null
        var playerPositionSeconds: Long? = null
        var remainingDaysAvailable: Int? = null
        var durationSeconds: Int? = null
        var broadcastTimestamp: Date? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                // No default exists, so no bit is cleared; a JSON null here throws unexpectedNull,
                // while an absent key is caught when the constructor arguments are built.
                1 -> playerPositionSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playerPositionSeconds", "playerPositionSeconds", reader)
                2 -> {
                    remainingDaysAvailable = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    durationSeconds = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    broadcastTimestamp = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                -1 -> {
                    // Unknown keys are skipped with their whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Kotlin's synthetic constructor with default-value mask, looked up once.
        val localConstructor: Constructor<PlayableVOD.Movie> = this.constructorRef
            ?: PlayableVOD.Movie::class.java.getDeclaredConstructor(
                String::class.java,
                Long::class.javaPrimitiveType,
                Integer::class.java,
                Integer::class.java,
                Date::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Argument order must follow the getDeclaredConstructor types: the five fields, then the
        // mask, then the null marker.
        return localConstructor.newInstance(
            name,
            playerPositionSeconds ?: throw Util.missingProperty(
                "playerPositionSeconds",
                "playerPositionSeconds",
                reader
            ),
            remainingDaysAvailable,
            durationSeconds,
            broadcastTimestamp,
            mask0,
            null
        )
    }

    /**
     * Writes the five constructor fields in fixed order; the type property is never written.
     */
    override fun toJson(writer: JsonWriter, value: PlayableVOD.Movie?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("playerPositionSeconds")
        longAdapter.toJson(writer, value.playerPositionSeconds)
        writer.name("remainingDaysAvailable")
        nullableIntAdapter.toJson(writer, value.remainingDaysAvailable)
        writer.name("durationSeconds")
        nullableIntAdapter.toJson(writer, value.durationSeconds)
        writer.name("broadcastTimestamp")
        nullableDateAdapter.toJson(writer, value.broadcastTimestamp)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlayableVOD.Movie)"
}
