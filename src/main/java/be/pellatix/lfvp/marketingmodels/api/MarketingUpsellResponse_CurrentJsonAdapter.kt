/*
 * Converts MarketingUpsellResponse.Current to and from a JSON object with three required string
 * keys: name, byline and logoUrl. A single string adapter taken from Moshi handles all three
 * values. Reading matches each key against the option table and skips unknown ones. It throws on
 * an explicit null and, once the object is closed, throws for any key that was absent. Writing
 * emits all three keys in that order.
 */
package be.pellatix.lfvp.marketingmodels.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MarketingUpsellResponse_CurrentJsonAdapter(moshi: Moshi) : JsonAdapter<MarketingUpsellResponse.Current>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "byline", "logoUrl")
    /**
     * One adapter serves all three fields because each one is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): MarketingUpsellResponse.Current {
        reader.beginObject()
        var name: String? = null
        var byline: String? = null
        var logoUrl: String? = null
        while (reader.hasNext()) {
            // Branch numbers follow the order in options: 0 name, 1 byline, 2 logoUrl.
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    byline = stringAdapter.fromJson(reader)
                    if (byline == null) {
                        throw Util.unexpectedNull("byline", "byline", reader)
                    }
                }
                2 -> {
                    // Unlike in Needed, logoUrl is required here, so a JSON null throws.
                    logoUrl = stringAdapter.fromJson(reader)
                    if (logoUrl == null) {
                        throw Util.unexpectedNull("logoUrl", "logoUrl", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is read; for example, {"name":"a","byline":"b"} gets
        // through the loop and then fails on logoUrl.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (byline == null) {
            throw Util.missingProperty("byline", "byline", reader)
        }
        if (logoUrl == null) {
            throw Util.missingProperty("logoUrl", "logoUrl", reader)
        }
        return MarketingUpsellResponse.Current(name, byline, logoUrl)
    }

    override fun toJson(writer: JsonWriter, value_: MarketingUpsellResponse.Current?) {
        // A null input is rejected; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("byline")
        stringAdapter.toJson(writer, value_.byline)
        writer.name("logoUrl")
        stringAdapter.toJson(writer, value_.logoUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MarketingUpsellResponse.Current)"
    }
}
