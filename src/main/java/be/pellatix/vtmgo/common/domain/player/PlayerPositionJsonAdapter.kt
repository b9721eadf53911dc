/*
 * Converts PlayerPosition to and from JSON through Moshi. Both fields are required and have no
 * defaults, so fromJson reads them into nullable locals and calls the primary constructor
 * directly, with no mask or reflection. A field that is absent throws missingProperty and a field
 * that is present but null throws unexpectedNull.
 */
package be.pellatix.vtmgo.common.domain.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayerPositionJsonAdapter(moshi: Moshi) : JsonAdapter<PlayerPosition>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "playerPositionSeconds",
        "userProgressPercentage"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "playerPositionSeconds")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userProgressPercentage")

    override fun fromJson(reader: JsonReader): PlayerPosition {
        reader.beginObject()
        var playerPositionSeconds: Long? = null
        var userProgressPercentage: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A later duplicate key overwrites the earlier value, since each read simply
                // reassigns the local.
                0 -> playerPositionSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playerPositionSeconds", "playerPositionSeconds", reader)
                1 -> userProgressPercentage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userProgressPercentage", "userProgressPercentage", reader)
                -1 -> {
                    // Keys other than the two known ones are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each argument throws missingProperty if its key never appeared, naming the JSON key in
        // the message; playerPositionSeconds is checked first.
        return PlayerPosition(
            playerPositionSeconds ?: throw Util.missingProperty(
                "playerPositionSeconds",
                "playerPositionSeconds",
                reader
        ),
            userProgressPercentage ?: throw Util.missingProperty(
                "userProgressPercentage",
                "userProgressPercentage",
                reader
            )
        )
    }

    /**
     * A null PlayerPosition is rejected; wrap with nullSafe() to write nulls. Both fields are
     * always written, in constructor order.
     */
    override fun toJson(writer: JsonWriter, value: PlayerPosition?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playerPositionSeconds")
        longAdapter.toJson(writer, value.playerPositionSeconds)
        writer.name("userProgressPercentage")
        intAdapter.toJson(writer, value.userProgressPercentage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlayerPosition)"
}
