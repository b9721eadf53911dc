/*
 * Reads and writes Broadcast JSON with Moshi, giving each of the three fields its own adapter.
 * Reading matches names against a fixed options list and skips unknown names. A bitmask records
 * whether analytics was seen, so its Kotlin default can apply when it is absent, and metadata is
 * required. Writing always emits all three names in a fixed order.
 */
package net.pellatix.popcorn.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import net.pellatix.popcorn.player.Player.Video

internal class BroadcastJsonAdapter(moshi: Moshi) : JsonAdapter<Broadcast>() {
    private val options: JsonReader.Options = JsonReader.Options.of("analytics", "metadata", "dvr")

    private val nullableAnalyticsAdapter: JsonAdapter<Video.Analytics?> =
        moshi.adapter(Video.Analytics::class.java, emptySet(), "analytics")

    private val infoAdapter: JsonAdapter<Video.Info> =
        moshi.adapter(Video.Info::class.java, emptySet(), "metadata")

    private val nullableDvrAdapter: JsonAdapter<Video.Dvr?> =
        moshi.adapter(Video.Dvr::class.java, emptySet(), "dvr")

    @Volatile
    private var constructorRef: Constructor<Broadcast>? = null

    override fun fromJson(reader: JsonReader): Broadcast {
        var analytics: Video.Analytics? = null
        var info: Video.Info? = null
        var dvr: Video.Dvr? = null

        // A set bit 0 means analytics was absent and its default should be used. Starting from -1
        // sets every bit.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    analytics = nullableAnalyticsAdapter.fromJson(reader)
                    // analytics was present, so its default must not be applied
                    mask = mask and 0xfffffffe.toInt()
                }
                // An explicit null for metadata fails here, while a missing metadata key fails
                // later with missingProperty.
                1 -> info = infoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "metadata",
                    "metadata",
                    reader
                )
                2 -> dvr = nullableDvrAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only analytics has a default, so a cleared bit 0 means every value is known and the
        // plain constructor works. For example, {"analytics":null,"metadata":{...}} takes this
        // path.
        if (mask == 0xfffffffe.toInt()) {
            return Broadcast(
                analytics = analytics,
                metadata = info ?: throw Util.missingProperty("metadata", "metadata", reader),
                dvr = dvr
            )
        }
        // Otherwise Kotlin's default-arguments constructor, which takes the mask and a marker, is
        // looked up reflectively once and cached. @Volatile makes the cached reference visible to
        // other threads.
        val localConstructor: Constructor<Broadcast> = this.constructorRef ?: Broadcast::class.java.getDeclaredConstructor(
            Video.Analytics::class.java,
            Video.Info::class.java,
            Video.Dvr::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // With mask -1, as for {"metadata":{...}}, the constructor ignores the null analytics
        // passed in and uses the declared default.
        return localConstructor.newInstance(
            analytics,
            info ?: throw Util.missingProperty("metadata", "metadata", reader),
            dvr,
            mask,
            null
        )
    }

    /**
     * A null top-level value needs nullSafe(), while null fields are written by their nullable
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value_: Broadcast?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("analytics")
        nullableAnalyticsAdapter.toJson(writer, value_.analytics)

        writer.name("metadata")
        infoAdapter.toJson(writer, value_.metadata)

        writer.name("dvr")
        nullableDvrAdapter.toJson(writer, value_.dvr)

        writer.endObject()
    }

    override fun toString(): String = buildString(capacity = 31) {
        append("GeneratedJsonAdapter(").append("Broadcast").append(')')
    }
}
