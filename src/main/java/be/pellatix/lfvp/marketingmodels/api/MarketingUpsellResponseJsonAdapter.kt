/*
 * Converts MarketingUpsellResponse to and from a JSON object with the keys title, currentProducts
 * and neededProducts. Each value goes through an adapter taken from the Moshi instance at
 * construction. Reading walks the object key by key and matches names against a fixed option
 * table. It drops unknown keys and rejects an explicit null at once. After the object closes, it
 * rejects any of the three keys that never appeared. Writing emits the three keys in a fixed
 * order, and the list adapters use whatever Current and Needed adapters that Moshi instance
 * supplies.
 */
package be.pellatix.lfvp.marketingmodels.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class MarketingUpsellResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MarketingUpsellResponse>() {
    /**
     * The index of each name here must match the when branches in fromJson: 0 title, 1
     * currentProducts, 2 neededProducts.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "currentProducts", "neededProducts")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val listOfCurrentAdapter: JsonAdapter<List<MarketingUpsellResponse.Current>> = moshi.adapter(Types.newParameterizedType(List::class.java, MarketingUpsellResponse.Current::class.java), emptySet(), "currentProducts")
    private val listOfNeededAdapter: JsonAdapter<List<MarketingUpsellResponse.Needed>> = moshi.adapter(Types.newParameterizedType(List::class.java, MarketingUpsellResponse.Needed::class.java), emptySet(), "neededProducts")

    override fun fromJson(reader: JsonReader): MarketingUpsellResponse {
        reader.beginObject()
        // The locals start null so that, after the loop, null can only mean the key never
        // appeared; an explicit JSON null is caught earlier, inside the loop.
        var title: String? = null
        var currentProducts: List<MarketingUpsellResponse.Current>? = null
        var neededProducts: List<MarketingUpsellResponse.Needed>? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key repeats, the later value overwrites the earlier one.
                    title = stringAdapter.fromJson(reader)
                    // A JSON null for title throws the exception from Util.unexpectedNull instead
                    // of building an object with a null title.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    currentProducts = listOfCurrentAdapter.fromJson(reader)
                    if (currentProducts == null) {
                        throw Util.unexpectedNull("currentProducts", "currentProducts", reader)
                    }
                }
                2 -> {
                    neededProducts = listOfNeededAdapter.fromJson(reader)
                    if (neededProducts == null) {
                        throw Util.unexpectedNull("neededProducts", "neededProducts", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so the whole object is consumed first. A key that
        // never appeared then fails through Util.missingProperty; for example,
        // {"title":"x","currentProducts":[]} fails on neededProducts.
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (currentProducts == null) {
            throw Util.missingProperty("currentProducts", "currentProducts", reader)
        }
        if (neededProducts == null) {
            throw Util.missingProperty("neededProducts", "neededProducts", reader)
        }
        return MarketingUpsellResponse(title, currentProducts, neededProducts)
    }

    override fun toJson(writer: JsonWriter, value_: MarketingUpsellResponse?) {
        // A null value is refused; a caller that needs to write null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("currentProducts")
        listOfCurrentAdapter.toJson(writer, value_.currentProducts)
        writer.name("neededProducts")
        listOfNeededAdapter.toJson(writer, value_.neededProducts)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MarketingUpsellResponse)"
    }
}
