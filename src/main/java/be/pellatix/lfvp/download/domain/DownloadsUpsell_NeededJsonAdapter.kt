/*
 * Converts DownloadsUpsell.Needed to and from a JSON object with the keys name, logoUrl,
 * uniqueSellingPoints and highlighted. The four value adapters are fetched from Moshi once, when
 * the adapter is built, and reused on every call. Reading matches each key by its position in
 * options and stores the value in a nullable local. Only after the closing brace does it build the
 * object, failing on any required key that never appeared. Writing emits all four keys in a fixed
 * order.
 */
package be.pellatix.lfvp.download.domain

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadsUpsell_NeededJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DownloadsUpsell.Needed>() {
    /**
     * selectName returns the position of a key in this list, so this order must match the 0 to 3
     * branches in fromJson.
     */
    private val options: Options = Options.of(
        "name",
        "logoUrl",
        "uniqueSellingPoints",
        "highlighted",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    /**
     * This has the same String type as stringAdapter, but its result is never null-checked, so a
     * JSON null for logoUrl is accepted.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "logoUrl",
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet(),
        "uniqueSellingPoints",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "highlighted",
    )

    override fun fromJson(reader: JsonReader): DownloadsUpsell.Needed {
        var name: String? = null
        var logoUrl: String? = null
        var uniqueSellingPoints: List<String>? = null
        var highlighted: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A name that is present but null fails at once through unexpectedNull. An absent
                // name fails only after the object ends, through missingProperty. A repeated key
                // simply overwrites the earlier value.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                // An absent logoUrl and a null logoUrl both leave the value null.
                1 -> logoUrl = nullableStringAdapter.fromJson(reader)
                2 -> uniqueSellingPoints = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uniqueSellingPoints", "uniqueSellingPoints", reader)
                3 -> highlighted = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("highlighted", "highlighted", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DownloadsUpsell.Needed(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            uniqueSellingPoints = uniqueSellingPoints ?: throw Util.missingProperty("uniqueSellingPoints", "uniqueSellingPoints", reader),
            highlighted = highlighted ?: throw Util.missingProperty("highlighted", "highlighted", reader),
            logoUrl = logoUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: DownloadsUpsell.Needed?) {
        if (value_ == null) {
            // Null values are rejected here rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value_.logoUrl)
        writer.name("uniqueSellingPoints")
        listOfStringAdapter.toJson(writer, value_.uniqueSellingPoints)
        writer.name("highlighted")
        booleanAdapter.toJson(writer, value_.highlighted)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DownloadsUpsell.Needed)"
}
