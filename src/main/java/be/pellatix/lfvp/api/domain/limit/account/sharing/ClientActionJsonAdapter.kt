/*
 * Converts ClientAction to and from a JSON object with one string label. It rejects a null or
 * missing label on read and a null value on write.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClientActionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClientAction>() {

    private val options: JsonReader.Options = JsonReader.Options.of("label")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")

    override fun fromJson(reader: JsonReader): ClientAction {
        var label: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null label throws unexpectedNull at once. Any other name is skipped
                    // through the -1 branch, so extra fields in the object do not break parsing.
                    label = stringAdapter.fromJson(reader)
                    if (label == null) {
                        throw Util.unexpectedNull("label", "label", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ClientAction(
            label =
                if (label == null) {
                    // Label is still null here only when no label key appeared, for example in {},
                    // and that case throws missingProperty.
                    throw Util.missingProperty("label", "label", reader)
                } else {
                    label
                },
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ClientAction?,
    ) {
        // A null value is never written as JSON null here; nullable output needs the adapter
        // wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ClientAction)"
}
