/*
 * Converts between JSON objects and TrendingItemResponse values with Moshi, using one helper
 * adapter per field type that is obtained from the Moshi instance at construction. fromJson reads
 * the object's keys in any order and keeps each known value in a local. It skips unknown keys,
 * then builds the response and throws if a required field was JSON null or absent. toJson writes
 * all four keys in a fixed order, delegating each value to the matching helper adapter.
 */
package be.pellatix.lfvp.trending.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TrendingItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrendingItemResponse>() {

    /**
     * The key order here fixes the index that selectName returns and that the when in fromJson
     * matches: 0 trendingTitle, 1 imageUrl, 2 playTarget, 3 detail.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("trendingTitle", "imageUrl", "playTarget", "detail")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "trendingTitle")
    /**
     * This has the same String type as stringAdapter but is used where null is allowed, so a JSON
     * null for imageUrl becomes a null value instead of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")
    private val trendingTargetResponseAdapter: JsonAdapter<TrendingTargetResponse> = moshi.adapter(TrendingTargetResponse::class.java, emptySet(), "playTarget")
    private val trendingDetailResponseAdapter: JsonAdapter<TrendingDetailResponse> = moshi.adapter(TrendingDetailResponse::class.java, emptySet(), "detail")
    override fun toString(): String = "GeneratedJsonAdapter(TrendingItemResponse)"

    override fun fromJson(reader: JsonReader): TrendingItemResponse {
        reader.beginObject()

        var trendingTitle: String? = null
        var playTarget: TrendingTargetResponse? = null
        var detail: TrendingDetailResponse? = null
        var imageUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key (-1), both the name and its value must be consumed so the
                    // reader ends up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // A key that is present with a JSON null fails here with unexpectedNull, while a
                // missing key is caught only after the loop; a repeated key overwrites the earlier
                // value.
                0 -> trendingTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trendingTitle", "trendingTitle", reader)
                1 -> imageUrl = nullableStringAdapter.fromJson(reader)
                2 -> playTarget = trendingTargetResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playTarget", "playTarget", reader)
                3 -> detail = trendingDetailResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detail", "detail", reader)
            }
        }
        reader.endObject()

        // Required fields still null here were never seen, so missingProperty is thrown in
        // argument order. For example, an object with only trendingTitle fails on playTarget, not
        // detail; imageUrl may stay null.
        return TrendingItemResponse(
            trendingTitle = trendingTitle ?: throw Util.missingProperty("trendingTitle", "trendingTitle", reader),
            imageUrl = imageUrl,
            playTarget = playTarget ?: throw Util.missingProperty("playTarget", "playTarget", reader),
            detail = detail ?: throw Util.missingProperty("detail", "detail", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TrendingItemResponse?) {
        // A null top-level value is refused; nullable writing has to come from wrapping this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Keys are always written in this order, whatever order they had in the JSON that was
        // read.
        writer.name("trendingTitle")
        stringAdapter.toJson(writer, value.trendingTitle)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("playTarget")
        trendingTargetResponseAdapter.toJson(writer, value.playTarget)
        writer.name("detail")
        trendingDetailResponseAdapter.toJson(writer, value.detail)
        writer.endObject()
    }
}
