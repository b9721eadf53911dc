/*
 * Maps MarketingUpsell.Needed to and from a JSON object with the keys name, logoUrl,
 * uniqueSellingPoints and highlighted. Four adapters from Moshi cover the property types. Name,
 * uniqueSellingPoints and highlighted are required and non-null, while logoUrl is the only
 * optional field. fromJson gathers values in nullable locals and validates them after endObject;
 * toJson writes the keys in a fixed order.
 */
package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class MarketingUpsell_NeededJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingUpsell.Needed>() {
    /**
     * This order sets the selectName indices 0 to 3 that the when below matches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "logoUrl", "uniqueSellingPoints",
            "highlighted")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )
    /**
     * This is the same String type as stringAdapter but declared nullable, so a JSON null for
     * logoUrl is kept as null instead of being rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "logoUrl"
    )
    /**
     * Builds List<String> at runtime so Moshi returns a list adapter rather than a plain String
     * one.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
                "uniqueSellingPoints")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "highlighted"
    )

    override fun fromJson(reader: JsonReader): MarketingUpsell.Needed {
        reader.beginObject()
        var name: String? = null
        var logoUrl: String? = null
        var uniqueSellingPoints: List<String>? = null
        // Boolean? lets null mean the key was absent, which keeps it distinct from an explicit
        // false.
        var highlighted: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                // There is no null check: an explicit null and an absent key both leave logoUrl
                // null, and the constructor accepts that.
                1 -> logoUrl = nullableStringAdapter.fromJson(reader)
                2 -> uniqueSellingPoints = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uniqueSellingPoints", "uniqueSellingPoints", reader)
                // A JSON null here is rejected just as an absent key is, so highlighted never
                // silently defaults to false.
                3 -> highlighted = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("highlighted", "highlighted", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only logoUrl is passed through unchecked; for example,
        // {"name":"A","uniqueSellingPoints":[],"highlighted":false} yields a Needed whose logoUrl
        // is null.
        return MarketingUpsell.Needed(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            logoUrl = logoUrl,
            uniqueSellingPoints = uniqueSellingPoints ?: throw Util.missingProperty("uniqueSellingPoints",
                "uniqueSellingPoints", reader),
            highlighted = highlighted ?: throw Util.missingProperty("highlighted", "highlighted", reader)
        )
    }

    override fun toJson(writer: JsonWriter, needed: MarketingUpsell.Needed?) {
        if (needed == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, needed.name)
        writer.name("logoUrl")
        // A null logoUrl goes through nullableStringAdapter; whether the key then appears in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, needed.logoUrl)
        writer.name("uniqueSellingPoints")
        listOfStringAdapter.toJson(writer, needed.uniqueSellingPoints)
        writer.name("highlighted")
        // The Boolean is written as a JSON true or false, the literal that case 3 reads back.
        booleanAdapter.toJson(writer, needed.highlighted)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(44) { append("GeneratedJsonAdapter(MarketingUpsell.Needed)") }
}
