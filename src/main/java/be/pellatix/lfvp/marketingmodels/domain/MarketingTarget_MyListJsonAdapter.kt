/*
 * Maps MarketingTarget.MyList to and from JSON as an empty object. Reading accepts any members and
 * ignores them all before building a new instance, and writing produces {} every time.
 */
package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MarketingTarget_MyListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingTarget.MyList>() {
    /**
     * No names are registered, so every key in the input yields -1 from selectName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): MarketingTarget.MyList {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MarketingTarget.MyList()
    }

    /**
     * Null input throws; callers that need to write null must wrap this adapter in nullSafe(),
     * which handles null before this method is reached.
     */
    override fun toJson(writer: JsonWriter, myList: MarketingTarget.MyList?) {
        if (myList == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String =
        buildString(44) { append("GeneratedJsonAdapter(MarketingTarget.MyList)") }
}
