/*
 * Converts UpdatePlayerPositionRequest to and from a JSON object with the keys position and
 * duration. Reading loops over the object's names and matches each one against the options table.
 * It hands both values to one shared Int adapter. Writing always emits both keys in a fixed order.
 */
package be.pellatix.vtmgo.common.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UpdatePlayerPositionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdatePlayerPositionRequest>() {
    /**
     * The order here fixes what selectName returns: 0 means position, 1 means duration and -1
     * means any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("position", "duration")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "position")

    override fun toString(): String = "GeneratedJsonAdapter(UpdatePlayerPositionRequest)"

    override fun fromJson(reader: JsonReader): UpdatePlayerPositionRequest {
        var position: Int? = null
        var duration: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key fails at once, because both Kotlin properties are
                // non-null Int.
                0 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                    "position", reader)
                1 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                    "duration", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null and throws here; if a key repeats,
        // the last value read wins.
        return UpdatePlayerPositionRequest(
                position = position ?: throw Util.missingProperty("position", "position", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdatePlayerPositionRequest?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }
}
