/*
 * Maps the JSON object describing a playable item to PlayableResponse and back, including a nested
 * next item read through a separately resolved adapter. fromJson scans the keys once and parks
 * each recognised value in a nullable local. After closing the object, it requires that id, title,
 * playerPositionSeconds, detailId, detailTitle and savePlayerPosition were all present. toJson
 * always writes all ten keys in the order of the options table.
 */
package be.pellatix.lfvp.playable.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayableResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PlayableResponse>() {
    /**
     * The index in this list is the number selectName returns, so branch 0 is id and branch 9 is
     * savePlayerPosition. The list and the branches must be changed together.
     */
    private val options = JsonReader.Options.of(
        "id",
        "title",
        "subtitle",
        "posterImageUrl",
        "playerPositionSeconds",
        "nextPlayable",
        "playerToken",
        "detailId",
        "detailTitle",
        "savePlayerPosition",
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "subtitle")
    /**
     * Keyed by the primitive int class rather than the boxed one; the boolean adapter below is
     * looked up the same way.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "playerPositionSeconds")
    /**
     * The nested object is decoded by whatever adapter this Moshi instance resolves for
     * NextPlayableResponse. That adapter's rules for required fields therefore apply inside
     * nextPlayable.
     */
    private val nullableNextPlayableResponseAdapter = moshi.adapter<NextPlayableResponse?>(
        NextPlayableResponse::class.java,
        emptySet(),
        "nextPlayable",
    )
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "savePlayerPosition")

    override fun fromJson(reader: JsonReader): PlayableResponse {
        var id: String? = null
        var title: String? = null
        var subtitle: String? = null
        var posterImageUrl: String? = null
        // The number and flag are held as nullable locals so that, after the loop, null can signal
        // that the key never appeared.
        var playerPositionSeconds: Int? = null
        var nextPlayable: NextPlayableResponse? = null
        var playerToken: String? = null
        var detailId: String? = null
        var detailTitle: String? = null
        var savePlayerPosition: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> subtitle = nullableStringAdapter.fromJson(reader)
                3 -> posterImageUrl = nullableStringAdapter.fromJson(reader)
                // For example, "playerPositionSeconds": null stops parsing here with a null error.
                // Omitting the key instead is caught later as a missing property.
                4 -> playerPositionSeconds = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "playerPositionSeconds",
                        "playerPositionSeconds",
                        reader,
                    )
                // There is no null check, so JSON null and an absent key both leave nextPlayable
                // null.
                5 -> nextPlayable = nullableNextPlayableResponseAdapter.fromJson(reader)
                6 -> playerToken = nullableStringAdapter.fromJson(reader)
                // Unlike playerToken just above, detailId and detailTitle are required and may not
                // be JSON null.
                7 -> detailId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("detailId", "detailId", reader)
                8 -> detailTitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("detailTitle", "detailTitle", reader)
                9 -> savePlayerPosition = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("savePlayerPosition", "savePlayerPosition", reader)
                -1 -> {
                    // Unrecognised keys are skipped together with their whole value, nested
                    // objects and arrays included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required checks run in constructor-argument order, so when several keys are missing,
        // only the first in that order is reported, for example id before title.
        return PlayableResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle,
            posterImageUrl = posterImageUrl,
            playerPositionSeconds = playerPositionSeconds
                ?: throw Util.missingProperty(
                    "playerPositionSeconds",
                    "playerPositionSeconds",
                    reader,
                ),
            nextPlayable = nextPlayable,
            playerToken = playerToken,
            detailId = detailId ?: throw Util.missingProperty("detailId", "detailId", reader),
            detailTitle = detailTitle ?: throw Util.missingProperty("detailTitle", "detailTitle", reader),
            savePlayerPosition = savePlayerPosition
                ?: throw Util.missingProperty(
                    "savePlayerPosition",
                    "savePlayerPosition",
                    reader,
                ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlayableResponse?) {
        // Writing a null PlayableResponse throws; a nullSafe wrapper is needed to emit JSON null.
        @Suppress("NAME_SHADOWING") val value_ = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("posterImageUrl")
        nullableStringAdapter.toJson(writer, value_.posterImageUrl)
        writer.name("playerPositionSeconds")
        intAdapter.toJson(writer, value_.playerPositionSeconds)
        writer.name("nextPlayable")
        // Delegates to the nested adapter, so a non-null next item is written as an inner object,
        // and null goes through the writer's null handling.
        nullableNextPlayableResponseAdapter.toJson(writer, value_.nextPlayable)
        writer.name("playerToken")
        nullableStringAdapter.toJson(writer, value_.playerToken)
        writer.name("detailId")
        stringAdapter.toJson(writer, value_.detailId)
        writer.name("detailTitle")
        stringAdapter.toJson(writer, value_.detailTitle)
        writer.name("savePlayerPosition")
        booleanAdapter.toJson(writer, value_.savePlayerPosition)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlayableResponse)"
    }
}
