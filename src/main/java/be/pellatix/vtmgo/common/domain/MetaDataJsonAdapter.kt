/*
 * Reads and writes MetaData as a JSON object with a string label and a list of strings under
 * values. fromJson matches names against the options table, skips unknown keys and requires both
 * fields, so the result never holds null.
 */
package be.pellatix.vtmgo.common.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ky.c2_2
import q20.d_2
import w20.y0_2

class MetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<MetaData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("label", "values")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        y0_2.d(), "label")

    /**
     * The element type is built from MutableList and String, so values parse as a list of strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(c2_2.M(MutableList::class.java, String::class.java),
            y0_2.d(), "values")

    override fun fromJson(reader: JsonReader): MetaData {
        var label: String? = null
        var values: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null value throws at once, while an absent key is only detected
                // after the object is closed.
                0 -> label = stringAdapter.fromJson(reader) ?: throw d_2.m("label",
                    "label",
                    reader)
                1 -> values = listOfStringAdapter.fromJson(reader) ?: throw
                d_2.m("values", "values", reader)
            }
        }
        reader.endObject()
        // When both fields are missing, label is reported first.
        return MetaData(label ?: throw d_2.g("label", "label", reader),
            values ?: throw d_2.g("values", "values", reader))
    }

    override fun toJson(writer: JsonWriter, value: MetaData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("values")
        listOfStringAdapter.toJson(writer, value.values)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MetaData)"
}
