/*
 * Reads and writes LiveBroadcast as a JSON object with the keys name, imageUrl, startsAt and
 * endsAt. Parsing collects each value into a local variable. It then builds the object through the
 * constructor Kotlin generates for default arguments, so an absent imageUrl falls back to its
 * declared default. A missing or null name fails the read, and so does an explicit null imageUrl.
 * The two dates may be absent.
 */
package be.pellatix.vtmgo.common.domain.live

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class LiveBroadcastJsonAdapter(moshi: Moshi) : JsonAdapter<LiveBroadcast>() {
    /**
     * The order of these keys fixes the indexes that selectName returns and that fromJson switches
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "imageUrl",
            "startsAt", "endsAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableDateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java,
            emptySet(), "startsAt")

    /**
     * Caches the reflected default-argument constructor. Volatile makes a stored value visible to
     * other threads, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LiveBroadcast>? = null

    override fun toString(): String = StringBuilder(38).append("GeneratedJsonAdapter(").append("LiveBroadcast").append(')').toString()

    override fun fromJson(reader: JsonReader): LiveBroadcast {
        var name: String? = null
        var imageUrl: String? = null
        var startsAt: Date? = null
        var endsAt: Date? = null
        // bit 1 is cleared once imageUrl is read, so the constructor default is not applied
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                1 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
                            "imageUrl", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // An absent startsAt or endsAt key leaves that date null.
                2 -> startsAt = nullableDateAdapter.fromJson(reader)
                3 -> endsAt = nullableDateAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and its value drops keys that are not in options and
                    // keeps the reader at the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<LiveBroadcast> = this.constructorRef
                ?: LiveBroadcast::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Date::class.java, Date::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // mask0 tells the constructor which arguments to replace with their defaults. While
        // imageUrl's bit is still set, the null passed for it is ignored. The trailing null fills
        // the marker parameter.
        return localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            imageUrl,
            startsAt,
            endsAt,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: LiveBroadcast?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("startsAt")
        nullableDateAdapter.toJson(writer, value.startsAt)
        writer.name("endsAt")
        nullableDateAdapter.toJson(writer, value.endsAt)
        writer.endObject()
    }
}
