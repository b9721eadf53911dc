/*
 * Converts MarketingUpsellResponse.Needed to and from a JSON object with the keys name, logoUrl,
 * uniqueSellingPoints and highlighted. Each value goes through its own adapter from the Moshi
 * instance: a plain string, a nullable string, a list of strings and a primitive boolean. Reading
 * skips unknown keys. It throws on an explicit null or a missing key for every field except
 * logoUrl, which may be null or absent. Writing emits the four keys in a fixed order.
 */
package be.pellatix.lfvp.marketingmodels.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class MarketingUpsellResponse_NeededJsonAdapter(moshi: Moshi) : JsonAdapter<MarketingUpsellResponse.Needed>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "logoUrl", "uniqueSellingPoints", "highlighted")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Uses the same String class as stringAdapter but is typed String?, so a JSON null passes
     * through as null instead of being rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "logoUrl")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "uniqueSellingPoints")
    /**
     * Boolean::class.javaPrimitiveType is asserted non-null with !!; for Kotlin's Boolean it is
     * the primitive boolean class.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "highlighted")

    override fun fromJson(reader: JsonReader): MarketingUpsellResponse.Needed {
        reader.beginObject()
        var name: String? = null
        var logoUrl: String?
        var uniqueSellingPoints: List<String>? = null
        var highlighted: Boolean? = null
        // logoUrl starts null and has no missing-property check after the loop, so an absent key
        // produces a Needed whose logoUrl is null.
        logoUrl = null
        while (reader.hasNext()) {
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
                // There is no null check here, so an explicit JSON null is kept as it is.
                1 -> logoUrl = nullableStringAdapter.fromJson(reader)
                2 -> {
                    uniqueSellingPoints = listOfStringAdapter.fromJson(reader)
                    if (uniqueSellingPoints == null) {
                        throw Util.unexpectedNull("uniqueSellingPoints", "uniqueSellingPoints", reader)
                    }
                }
                3 -> {
                    // A JSON null for highlighted throws rather than defaulting to false.
                    highlighted = booleanAdapter.fromJson(reader)
                    if (highlighted == null) {
                        throw Util.unexpectedNull("highlighted", "highlighted", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        // Only name, uniqueSellingPoints and highlighted must be present. For example,
        // {"name":"n","uniqueSellingPoints":[],"highlighted":true} gives Needed("n", null, [],
        // true).
        if (uniqueSellingPoints == null) {
            throw Util.missingProperty("uniqueSellingPoints", "uniqueSellingPoints", reader)
        }
        if (highlighted == null) {
            throw Util.missingProperty("highlighted", "highlighted", reader)
        }
        return MarketingUpsellResponse.Needed(name, logoUrl, uniqueSellingPoints, highlighted)
    }

    override fun toJson(writer: JsonWriter, value_: MarketingUpsellResponse.Needed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("logoUrl")
        // logoUrl goes through the nullable adapter, so a Needed with no logo can be written
        // without the null check the other adapters apply.
        nullableStringAdapter.toJson(writer, value_.logoUrl)
        writer.name("uniqueSellingPoints")
        listOfStringAdapter.toJson(writer, value_.uniqueSellingPoints)
        writer.name("highlighted")
        booleanAdapter.toJson(writer, value_.highlighted)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MarketingUpsellResponse.Needed)"
    }
}
