/*
 * Reads and writes MarketingTarget.Explore as a JSON object that carries no fields. fromJson
 * consumes and discards every member of the incoming object, then returns a fresh instance, so any
 * input object gives the same result. toJson always emits an empty object.
 */
package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MarketingTarget_ExploreJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingTarget.Explore>() {
    /**
     * With an empty name list, selectName returns -1 for every member, so each one falls through
     * to the skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): MarketingTarget.Explore {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped first
                    // and then its value, which may be a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MarketingTarget.Explore()
    }

    override fun toJson(writer: JsonWriter, explore: MarketingTarget.Explore?) {
        if (explore == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String =
        buildString(45) { append("GeneratedJsonAdapter(MarketingTarget.Explore)") }
}
