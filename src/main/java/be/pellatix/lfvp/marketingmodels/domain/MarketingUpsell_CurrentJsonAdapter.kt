/*
 * Maps MarketingUpsell.Current to and from a JSON object whose three keys, name, byline and
 * logoUrl, must all be present with non-null string values. A single String adapter from Moshi
 * handles every field in both directions. Reading accepts the keys in any order and skips unknown
 * ones, while writing emits all three in one fixed order.
 */
package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MarketingUpsell_CurrentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingUpsell.Current>() {
    /**
     * A key's position gives its selectName result: name is 0, byline 1 and logoUrl 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "byline", "logoUrl")
    /**
     * Although requested under the property name "name", this adapter is reused for byline and
     * logoUrl as well.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    override fun fromJson(reader: JsonReader): MarketingUpsell.Current {
        reader.beginObject()
        // The locals start as null, so a null after the loop means the key never appeared.
        var name: String? = null
        var byline: String? = null
        var logoUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that appears twice keeps its last value, because each match overwrites the
                // local.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> byline = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("byline", "byline", reader)
                2 -> logoUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("logoUrl", "logoUrl", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in declaration order, so an object lacking both byline and
        // logoUrl reports byline.
        return MarketingUpsell.Current(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            byline = byline ?: throw Util.missingProperty("byline", "byline", reader),
            logoUrl = logoUrl ?: throw Util.missingProperty("logoUrl", "logoUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, current: MarketingUpsell.Current?) {
        // Writing null throws; wrap the adapter with nullSafe() where a Current may be null.
        if (current == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, current.name)
        writer.name("byline")
        stringAdapter.toJson(writer, current.byline)
        writer.name("logoUrl")
        stringAdapter.toJson(writer, current.logoUrl)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(45) { append("GeneratedJsonAdapter(MarketingUpsell.Current)") }
}
