/*
 * Moshi adapter for LiveBroadcastResponse that honors the imageUrl default. fromJson records in
 * mask0 whether imageUrl was read: if it was, the primary constructor is called directly; if not,
 * the Kotlin default-argument constructor receives the mask and supplies the default. That
 * constructor is found by reflection the first time it is needed and cached in constructorRef.
 */
package be.pellatix.vtmgo.live.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class LiveBroadcastResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveBroadcastResponse>() {

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LiveBroadcastResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "imageUrl",
        "startsAt",
        "endsAt"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )
    /**
     * Shared by startsAt and endsAt, both of which accept null.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "startsAt"
    )

    override fun fromJson(reader: JsonReader): LiveBroadcastResponse {
        var name: String? = null
        var imageUrl: String? = null
        var startsAt: Date? = null
        var endsAt: Date? = null
        // Bit 1 stays set while imageUrl is absent, so its default value is used
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "name", "name", reader
                    )
                1 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "imageUrl", "imageUrl", reader
                        )
                    // Clearing the bit with value 2 marks imageUrl as supplied: -1 becomes -3,
                    // which equals 2.inv().
                    mask0 = mask0 and 2.inv()
                }
                // A JSON null and a missing key both leave the date null.
                2 -> startsAt = nullableDateAdapter.fromJson(reader)
                3 -> endsAt = nullableDateAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when imageUrl was read, so it is non-null and the cast below holds.
        if (mask0 == 2.inv()) {
            return LiveBroadcastResponse(
                name = name ?: throw Util.missingProperty(
                    "name", "name", reader
                ),
                imageUrl = imageUrl as String,
                startsAt = startsAt,
                endsAt = endsAt
            )
        }
        // The trailing Int takes the mask that tells Kotlin which parameters get their defaults,
        // and the marker parameter is passed as null.
        val localConstructor: Constructor<LiveBroadcastResponse> = this.constructorRef
            ?: LiveBroadcastResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Date::class.java,
                Date::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Reached only when imageUrl was absent, so it is passed as null and the constructor
        // substitutes the empty-string default; a missing name still throws first.
        return localConstructor.newInstance(
            name ?: throw Util.missingProperty(
                "name", "name", reader
            ),
            imageUrl,
            startsAt,
            endsAt,
            mask0,
            null
        )
    }

    /**
     * Null input is refused; all four fields are then written in a fixed order.
     */
    override fun toJson(writer: JsonWriter, value_: LiveBroadcastResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("startsAt")
        nullableDateAdapter.toJson(writer, value_.startsAt)
        writer.name("endsAt")
        nullableDateAdapter.toJson(writer, value_.endsAt)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(LiveBroadcastResponse)"
}
