/*
 * Reads and writes TrendingFilteredItemResponse as a JSON object. fromJson walks the object once
 * and sends each value to its adapter: trendingTitle to a non-null string adapter, imageUrl to a
 * nullable one, and playTarget to the adapter Moshi supplies for TrendingTargetResponse. Parsing
 * of the nested target is therefore delegated to that adapter. trendingTitle and playTarget must
 * be present and non-null, while imageUrl may be null or absent. toJson emits the same three names
 * in the same order.
 */
package be.pellatix.lfvp.trending.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrendingFilteredItemResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrendingFilteredItemResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("trendingTitle", "imageUrl", "playTarget")

    /**
     * Used only for trendingTitle; fromJson turns any null it returns into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "trendingTitle"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "imageUrl"
        )

    private val trendingTargetResponseAdapter: JsonAdapter<TrendingTargetResponse> =
        moshi.adapter(
            TrendingTargetResponse::class.java,
            emptySet(),
            "playTarget"
        )

    override fun fromJson(reader: JsonReader): TrendingFilteredItemResponse {
        var trendingTitle: String? = null
        var imageUrl: String? = null
        var playTarget: TrendingTargetResponse? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    trendingTitle = stringAdapter.fromJson(reader)

                    if (trendingTitle == null) {
                        throw Util.unexpectedNull(
                            "trendingTitle",
                            "trendingTitle",
                            reader
                        )
                    }
                }

                1 -> {
                    // There is no null check here: a JSON null and a missing key both leave
                    // imageUrl null, which the constructor accepts.
                    imageUrl = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    playTarget = trendingTargetResponseAdapter.fromJson(reader)

                    if (playTarget == null) {
                        throw Util.unexpectedNull(
                            "playTarget",
                            "playTarget",
                            reader
                        )
                    }
                }

                -1 -> {
                    // Any key not in options is discarded together with its value, however deeply
                    // nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // imageUrl has no matching check because its absence is allowed.
        if (trendingTitle == null) {
            throw Util.missingProperty(
                "trendingTitle",
                "trendingTitle",
                reader
            )
        }

        if (playTarget == null) {
            throw Util.missingProperty(
                "playTarget",
                "playTarget",
                reader
            )
        }

        return TrendingFilteredItemResponse(
            trendingTitle = trendingTitle,
            imageUrl = imageUrl,
            playTarget = playTarget
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TrendingFilteredItemResponse?
    ) {
        // Null is refused because the generated adapter only writes objects; use nullSafe() for
        // nullable output.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("trendingTitle")
        stringAdapter.toJson(writer, value.trendingTitle)

        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)

        writer.name("playTarget")
        // The nested target is written by its own adapter as a JSON object under playTarget.
        trendingTargetResponseAdapter.toJson(writer, value.playTarget)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(TrendingFilteredItemResponse)"
}
