/*
 * Converts MarketingUpsell to and from a JSON object with the keys title, currentProducts and
 * neededProducts. The constructor asks Moshi for one adapter per property type, and the list
 * adapters delegate each element to whichever adapter Moshi resolves for Current or Needed.
 * fromJson collects values in nullable locals while keys arrive in any order, and builds the
 * object only after endObject. toJson writes the three keys in a fixed order.
 */
package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class MarketingUpsellJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingUpsell>() {
    /**
     * A key's position in this list is the value selectName returns, so cases 0, 1 and 2 below
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "currentProducts", "neededProducts")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )
    /**
     * Types.newParameterizedType builds List<Current> at runtime so that Moshi can supply a list
     * adapter whose elements go through the Current adapter.
     */
    private val listOfCurrentAdapter: JsonAdapter<List<MarketingUpsell.Current>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MarketingUpsell.Current::class.java),
            emptySet(),
            "currentProducts"
        )
    private val listOfNeededAdapter: JsonAdapter<List<MarketingUpsell.Needed>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MarketingUpsell.Needed::class.java),
            emptySet(),
            "neededProducts"
        )

    override fun fromJson(reader: JsonReader): MarketingUpsell {
        reader.beginObject()
        var title: String? = null
        var currentProducts: List<MarketingUpsell.Current>? = null
        var neededProducts: List<MarketingUpsell.Needed>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected at once with unexpectedNull, while a key that
                // never appears is caught after the loop by missingProperty.
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> currentProducts = listOfCurrentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currentProducts", "currentProducts", reader)
                2 -> neededProducts = listOfNeededAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("neededProducts", "neededProducts", reader)
                -1 -> {
                    // Unknown keys are tolerated: their name and whole value are skipped, so extra
                    // server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run only after the whole object is read and in this order; for example,
        // {"title":"x","currentProducts":[]} fails on neededProducts, while an object missing both
        // title and neededProducts reports title.
        return MarketingUpsell(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            currentProducts = currentProducts ?: throw Util.missingProperty("currentProducts",
                "currentProducts", reader),
            neededProducts = neededProducts ?: throw Util.missingProperty("neededProducts", "neededProducts",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, upsell: MarketingUpsell?) {
        if (upsell == null) {
            // Non-null input is required here; nullSafe() is the route for writing a null upsell.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, upsell.title)
        writer.name("currentProducts")
        listOfCurrentAdapter.toJson(writer, upsell.currentProducts)
        writer.name("neededProducts")
        listOfNeededAdapter.toJson(writer, upsell.neededProducts)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(37) { append("GeneratedJsonAdapter(MarketingUpsell)") }
}
