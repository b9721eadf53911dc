/*
 * Converts SubscriptionViewData to and from a JSON object whose four members, name, byline,
 * logoUrl and uniqueSellingPoints, are all required and non-null. The three strings share one
 * String adapter, and the selling points use a List<String> adapter; both are fetched from moshi
 * once, at construction. fromJson accepts members in any order, skips unknown ones, and builds the
 * value only after the object closes. toJson always writes the four members in a fixed order.
 */
package be.pellatix.lfvp.subscription.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("ProtectedInFinal", "Unused", "ClassName")
public class SubscriptionViewDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionViewData>() {
    /**
     * The indices follow this order: name is 0, byline 1, logoUrl 2, uniqueSellingPoints 3, and
     * anything else -1. The when branches below depend on it, so reordering this list means
     * reordering them.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("name", "byline", "logoUrl", "uniqueSellingPoints")

    /**
     * The last argument is only a name used in adapter error messages; the same adapter serves all
     * three String members.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "name")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "uniqueSellingPoints")

    @Suppress("NullableProblems")
    override fun toString(): String = "GeneratedJsonAdapter(" + "SubscriptionViewData" + ")"

    @Suppress("UNCHECKED_CAST", "LocalVariableName")
    override fun fromJson(reader: JsonReader): SubscriptionViewData {
        var name_:String? = null
        var byline_:String? = null
        var logoUrl_:String? = null
        var uniqueSellingPoints_:List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"logoUrl":"a","name":"b"} selects 2 then 0, filling logoUrl_ and then
            // name_.
            val selection_ = reader.selectName(options)
            when(selection_) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any member throws immediately instead of being stored, so null
                // never reaches the constructor.
                0 -> name_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                1 -> byline_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("byline",
                        "byline", reader)
                2 -> logoUrl_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoUrl",
                        "logoUrl", reader)
                // An empty array is valid and yields an empty list; only null or absence is
                // rejected.
                3 -> uniqueSellingPoints_ = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("uniqueSellingPoints", "uniqueSellingPoints", reader)
            }
        }
        reader.endObject()
        // Continuing the example, byline and uniqueSellingPoints were never seen, so the byline
        // check throws first and names that property.
        return SubscriptionViewData(
                name = name_ ?: throw Util.missingProperty("name", "name", reader),
                byline = byline_ ?: throw Util.missingProperty("byline", "byline", reader),
                logoUrl = logoUrl_ ?: throw Util.missingProperty("logoUrl", "logoUrl", reader),
                uniqueSellingPoints =
                    uniqueSellingPoints_ ?: throw
                    Util.missingProperty("uniqueSellingPoints", "uniqueSellingPoints", reader)
        )
    }

    @Suppress("NullableProblems")
    override fun toJson(writer: JsonWriter, value_: SubscriptionViewData?) {
        // Writing null is refused; wrap this adapter with nullSafe() to emit a JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Members are always written in this order, whatever order they were read in.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("byline")
        stringAdapter.toJson(writer, value_.byline)
        writer.name("logoUrl")
        stringAdapter.toJson(writer, value_.logoUrl)
        writer.name("uniqueSellingPoints")
        listOfStringAdapter.toJson(writer, value_.uniqueSellingPoints)
        writer.endObject()
    }
}
