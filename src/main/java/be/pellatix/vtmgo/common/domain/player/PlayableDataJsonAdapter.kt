/*
 * Converts PlayableData to and from a JSON object with seven keys named after its properties.
 * Parsing fills each field from its key and leaves it null when the key is absent, then calls the
 * constructor with named arguments. The nextPlayable value is parsed through the NextPlayable
 * adapter that the Moshi instance provides, so a nested object follows that adapter's rules.
 */
package be.pellatix.vtmgo.common.domain.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.core.common.domain.vod.VodType

class PlayableDataJsonAdapter(moshi: Moshi) : JsonAdapter<PlayableData>() {
    /**
     * Positions 0 to 6 here are the cases fromJson switches on, so the names and the branches must
     * stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "assetType", "title",
            "posterImageUrl", "playerPositionSeconds", "nextPlayable", "playerToken")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableTypeAdapter: JsonAdapter<VodType> = moshi.adapter(VodType::class.java,
            emptySet(), "assetType")

    /**
     * Uses the boxed java.lang.Long type rather than the primitive, matching the nullable Long?
     * property.
     */
    private val nullableLongAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "playerPositionSeconds")

    private val nullableNextPlayableAdapter: JsonAdapter<NextPlayable> =
            moshi.adapter(NextPlayable::class.java, emptySet(), "nextPlayable")

    override fun toString(): String = StringBuilder(38).append("GeneratedJsonAdapter(").append("PlayableData").append(')').toString()

    override fun fromJson(reader: JsonReader): PlayableData {
        var id: String? = null
        var assetType: VodType? = null
        var title: String? = null
        var posterImageUrl: String? = null
        var playerPositionSeconds: Long? = null
        var nextPlayable: NextPlayable? = null
        var playerToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and that branch discards the
            // entry.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> assetType = nullableTypeAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> posterImageUrl = nullableStringAdapter.fromJson(reader)
                4 -> playerPositionSeconds = nullableLongAdapter.fromJson(reader)
                5 -> nextPlayable = nullableNextPlayableAdapter.fromJson(reader)
                6 -> playerToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments keep each local variable matched to its property, whatever the parameter
        // order.
        return PlayableData(
            id = id,
            assetType = assetType,
            title = title,
            posterImageUrl = posterImageUrl,
            playerPositionSeconds = playerPositionSeconds,
            nextPlayable = nextPlayable,
            playerToken = playerToken
        )
    }

    /**
     * A null PlayableData throws instead of being written as JSON null. Otherwise all seven keys
     * are written in declaration order, each through the adapter used to read it.
     */
    override fun toJson(writer: JsonWriter, value: PlayableData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("assetType")
        nullableTypeAdapter.toJson(writer, value.assetType)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("posterImageUrl")
        nullableStringAdapter.toJson(writer, value.posterImageUrl)
        writer.name("playerPositionSeconds")
        nullableLongAdapter.toJson(writer, value.playerPositionSeconds)
        writer.name("nextPlayable")
        nullableNextPlayableAdapter.toJson(writer, value.nextPlayable)
        writer.name("playerToken")
        nullableStringAdapter.toJson(writer, value.playerToken)
        writer.endObject()
    }
}
