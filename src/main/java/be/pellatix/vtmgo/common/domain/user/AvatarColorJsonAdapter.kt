/*
 * Reads and writes AvatarColor as a JSON object with the keys id, start and end, using Moshi's
 * streaming reader and writer. fromJson reads the object once and stores each recognised field in
 * a nullable local. It builds the data class after endObject, so key order does not matter and a
 * repeated key keeps its last value. A field given as JSON null fails at once, while an absent
 * field fails only after the whole object is read. toJson writes the three fields in a fixed
 * order.
 */
package be.pellatix.vtmgo.common.domain.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AvatarColorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvatarColor>() {
    /**
     * selectName returns 0, 1 or 2 in this key order, and the when branches below depend on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "start", "end")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "start")

    override fun fromJson(reader: JsonReader): AvatarColor {
        var id: Int? = null
        var start: String? = null
        var end: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start",
                    "start", reader)

                2 -> end = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end",
                    reader)

                -1 -> {
                    // Unknown keys are consumed along with their values so the loop stays aligned
                    // on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":3,"start":"a"} passes the loop but throws here for end.
        return AvatarColor(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            start = start ?: throw Util.missingProperty("start", "start", reader),
            end = end ?: throw Util.missingProperty("end", "end", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: AvatarColor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("start")
        stringAdapter.toJson(writer, value.start)

        writer.name("end")
        stringAdapter.toJson(writer, value.end)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AvatarColor)"
    }
}
