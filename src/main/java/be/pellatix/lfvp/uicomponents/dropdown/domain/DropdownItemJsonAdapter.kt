/*
 * Converts DropdownItem to and from a JSON object with id and text keys, handing each value to a
 * Moshi adapter for String or Text that is obtained once at construction. fromJson ignores unknown
 * keys and throws when either field is null or missing. toJson writes both keys and throws on a
 * null item.
 */
package be.pellatix.lfvp.uicomponents.dropdown.domain

import be.pellatix.lfvp.designsystem.Text
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DropdownItemJsonAdapter(moshi: Moshi) : JsonAdapter<DropdownItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val textAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): DropdownItem {
        var id: String? = null
        var text: Text? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is id and 1 is text, following the options order. -1 means any other key,
            // and both its name and its value are skipped.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // If a key appears more than once, the last value read wins.
        return DropdownItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DropdownItem?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(DropdownItem)") }
}
