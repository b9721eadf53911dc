/*
 * Reads and writes PlayableResponse JSON with Moshi. fromJson scans the object once, sending each
 * recognised name through the options table to a typed adapter and collecting the values in
 * locals. It then constructs the response; assetType and detailTarget must be present and
 * non-null. The nested nextPlayable and detailTarget objects go to adapters obtained from the same
 * Moshi instance, so their own rules apply inside. toJson writes all eight names in a fixed order.
 */
package be.pellatix.lfvp.network.playable

import be.pellatix.lfvp.network.response.TargetResponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PlayableResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlayableResponse>() {
    /**
     * Positions 0 to 7 in this list are the selectName results matched in fromJson; reordering one
     * without the other assigns values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "assetType", "title", "posterImageUrl",
        "playerPositionSeconds", "nextPlayable", "playerToken", "detailTarget")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "assetType")

    /**
     * The boxed Long type is requested rather than the primitive, matching the nullable
     * playerPositionSeconds field.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "playerPositionSeconds")

    /**
     * The nested next item is parsed by whatever adapter Moshi resolves for the
     * NextPlayableResponse of this package.
     */
    private val nullableNextPlayableResponseAdapter: JsonAdapter<NextPlayableResponse?> =
        moshi.adapter(NextPlayableResponse::class.java, emptySet(), "nextPlayable")

    private val targetResponseAdapter: JsonAdapter<TargetResponse> =
        moshi.adapter(TargetResponse::class.java, emptySet(), "detailTarget")

    override fun fromJson(reader: JsonReader): PlayableResponse {
        var id: String? = null
        var assetType: String? = null
        var title: String? = null
        var posterImageUrl: String? = null
        var playerPositionSeconds: Long? = null
        var nextPlayable: NextPlayableResponse? = null
        var playerToken: String? = null
        var detailTarget: TargetResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> assetType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("assetType", "assetType", reader)

                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> posterImageUrl = nullableStringAdapter.fromJson(reader)
                4 -> playerPositionSeconds = nullableLongAdapter.fromJson(reader)
                5 -> nextPlayable = nullableNextPlayableResponseAdapter.fromJson(reader)
                6 -> playerToken = nullableStringAdapter.fromJson(reader)
                // Like assetType, detailTarget is non-nullable. An explicit null stops parsing
                // here, while an absent key is caught when the object is built.
                7 -> detailTarget = targetResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("detailTarget", "detailTarget", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Unset optional keys stay null. For example, an object holding only assetType and
        // detailTarget gives id, title and the rest as null.
        return PlayableResponse(
            id = id,
            assetType = assetType ?: throw Util.missingProperty("assetType", "assetType", reader),
            title = title,
            posterImageUrl = posterImageUrl,
            playerPositionSeconds = playerPositionSeconds,
            nextPlayable = nextPlayable,
            playerToken = playerToken,
            detailTarget = detailTarget ?: throw Util.missingProperty("detailTarget",
                "detailTarget", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PlayableResponse?) {
        // Callers needing JSON null output use nullSafe(); this adapter throws on a null value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("assetType")
        stringAdapter.toJson(writer, value.assetType)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("posterImageUrl")
        nullableStringAdapter.toJson(writer, value.posterImageUrl)
        writer.name("playerPositionSeconds")
        nullableLongAdapter.toJson(writer, value.playerPositionSeconds)
        writer.name("nextPlayable")
        nullableNextPlayableResponseAdapter.toJson(writer, value.nextPlayable)
        writer.name("playerToken")
        nullableStringAdapter.toJson(writer, value.playerToken)
        writer.name("detailTarget")
        targetResponseAdapter.toJson(writer, value.detailTarget)
        writer.endObject()
    }

    /**
     * This is the fixed label shown when the adapter is printed.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PlayableResponse").append(')')
    }
}
