/*
 * Converts PlayableVOD.Episode to and from JSON through Moshi. Reading walks the object's keys
 * once, hands each known key to a delegate adapter for its type, skips unknown keys, and records
 * in a bit mask which optional fields were seen. The object is then built through Kotlin's
 * synthetic default-argument constructor, found by reflection once and cached. Writing emits the
 * eight constructor fields in a fixed order and never writes the type property.
 */
package be.pellatix.vtmgo.common.domain.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class PlayableVOD_EpisodeJsonAdapter(moshi: Moshi) : JsonAdapter<PlayableVOD.Episode>() {

    /**
     * Written after the first successful lookup; volatile makes that write visible to other
     * threads, and a race only repeats the lookup, which yields the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PlayableVOD.Episode>? = null

    /**
     * Index order here must match the when branches in fromJson and the constructor's parameter
     * order, since the index is also the mask bit cleared for that field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "bigPhotoUrl",
        "mediumPhotoUrl",
        "smallPhotoUrl",
        "playerPositionSeconds",
        "remainingDaysAvailable",
        "durationSeconds",
        "broadcastTimestamp"
    )

    /**
     * Shared by all four string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "playerPositionSeconds")
    /**
     * Uses the boxed Integer class so a JSON null reads as null; shared by remainingDaysAvailable
     * and durationSeconds.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.java, emptySet(), "remainingDaysAvailable")
    /**
     * Resolved from the Moshi instance passed in, so that instance decides how dates are read and
     * written.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "broadcastTimestamp")

    override fun fromJson(reader: JsonReader): PlayableVOD.Episode {
        reader.beginObject()
        // A set bit tells the synthetic constructor to use the parameter's default value.
        var mask0 = -1
        var name: String? = null
        var bigPhotoUrl: String? = null
        var mediumPhotoUrl: String? = null
        var smallPhotoUrl: String? = null
        var playerPositionSeconds: Long? = null
        var remainingDaysAvailable: Int? = null
        var durationSeconds: Int? = null
        var broadcastTimestamp: Date? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // Clearing bit N means "use the value read" for parameter N. Example: for
                    // {"name":"A","playerPositionSeconds":30}, only bit 0 is cleared, so bits 1–3
                    // and 5–7 stay set and those parameters take their default of null.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    bigPhotoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    mediumPhotoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    smallPhotoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                // Required field with no default, so no mask bit is cleared; an explicit JSON null
                // fails here instead of later.
                4 -> playerPositionSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playerPositionSeconds", "playerPositionSeconds", reader)
                5 -> {
                    remainingDaysAvailable = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    durationSeconds = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    broadcastTimestamp = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                -1 -> {
                    // selectName returned -1 for a key not in options, so both the name and its
                    // value are consumed to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // If playerPositionSeconds never appeared it is still null here, and building the
        // arguments below throws missingProperty before newInstance runs.
        reader.endObject()
        // Kotlin's synthetic constructor with default-value mask, looked up once.
        val localConstructor: Constructor<PlayableVOD.Episode> = this.constructorRef
            ?: PlayableVOD.Episode::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Integer::class.java,
                Integer::class.java,
                Date::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the declared parameter types above, then the mask and a null marker;
        // passing a value in a wrong slot fails at run time, not at compile time.
        return localConstructor.newInstance(
            name,
            bigPhotoUrl,
            mediumPhotoUrl,
            smallPhotoUrl,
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
     * A null Episode is rejected rather than written; callers needing null must use nullSafe().
     * Whether null fields appear in the output follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PlayableVOD.Episode?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("bigPhotoUrl")
        nullableStringAdapter.toJson(writer, value.bigPhotoUrl)
        writer.name("mediumPhotoUrl")
        nullableStringAdapter.toJson(writer, value.mediumPhotoUrl)
        writer.name("smallPhotoUrl")
        nullableStringAdapter.toJson(writer, value.smallPhotoUrl)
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

    /**
     * Names the adapter in debug output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(PlayableVOD.Episode)"
}
