/*
 * Turns MarketingTarget.Trending into an empty JSON object and back. Incoming members of any kind
 * are skipped one by one until endObject, and then a new instance is returned. Output is always
 * {}.
 */
package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MarketingTarget_TrendingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingTarget.Trending>() {
    /**
     * Empty, so selectName maps every key to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): MarketingTarget.Trending {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // skipName must come before skipValue because an unmatched selectName leaves
                    // the name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MarketingTarget.Trending()
    }

    override fun toJson(writer: JsonWriter, trending: MarketingTarget.Trending?) {
        // A null value is rejected here; use nullSafe() to allow writing null.
        if (trending == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String =
        buildString(46) { append("GeneratedJsonAdapter(MarketingTarget.Trending)") }
}
