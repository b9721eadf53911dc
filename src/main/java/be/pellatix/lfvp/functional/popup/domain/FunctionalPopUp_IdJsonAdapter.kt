/*
 * Maps FunctionalPopUp.Id to and from a JSON object holding one "id" string, using a String
 * adapter from Moshi for the value. Reading walks the object's keys, fills a local variable and
 * builds the Id only after the object closes, so the value must be present and non-null. Writing
 * always emits exactly {"id": value}.
 */
package be.pellatix.lfvp.functional.popup.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FunctionalPopUp_IdJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FunctionalPopUp.Id>() {
    /**
     * Index 0 is "id"; selectName gives -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    override fun fromJson(reader: JsonReader): FunctionalPopUp.Id {
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "id" key overwrites the earlier value, so the last one wins.
                0 ->
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Both the unknown name and its whole value are skipped so the loop resumes at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If no "id" key appeared, missingProperty is thrown rather than building an Id.
        return FunctionalPopUp.Id(
            value = id ?: throw Util.missingProperty("id", "id", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: FunctionalPopUp.Id?,
    ) {
        // Null values throw here, so nullable fields need the adapter wrapped with nullSafe().
        val value_ =
            value
                ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FunctionalPopUp.Id)"
}
