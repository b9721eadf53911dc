/*
 * Converts EnterCodeScreen to and from a JSON object with the keys title, description, action and
 * codeLength. The constructor asks Moshi once for a String, a List<String> and a primitive Int
 * adapter, and the single String adapter serves both title and action. fromJson gathers values
 * into nullable locals in any key order and skips unknown keys. Only after endObject does it check
 * that all four arrived, so a missing key fails with that key's name. toJson writes the four keys
 * back in a fixed order.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EnterCodeScreenJsonAdapter(moshi: Moshi) : JsonAdapter<EnterCodeScreen>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "action", "codeLength")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "description")

    /**
     * Uses the primitive int type, so codeLength must be a JSON number that fits in an Int: a
     * value such as 6 passes, while 6.5 or a number above Int.MAX_VALUE makes the read fail.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "codeLength")

    override fun toString(): String = "GeneratedJsonAdapter(EnterCodeScreen)"

    override fun fromJson(reader: JsonReader): EnterCodeScreen {
        var title: String? = null
        var description: List<String>? = null
        var action: String? = null
        var codeLength: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)

                1 -> description = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)

                2 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)

                3 -> codeLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codeLength", "codeLength", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed; otherwise the next hasNext or
                    // selectName call would land on the unread value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EnterCodeScreen(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            action = action ?: throw Util.missingProperty("action", "action", reader),
            codeLength = codeLength ?: throw Util.missingProperty("codeLength", "codeLength", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EnterCodeScreen?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        listOfStringAdapter.toJson(writer, value.description)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("codeLength")
        intAdapter.toJson(writer, value.codeLength)
        writer.endObject()
    }
}
