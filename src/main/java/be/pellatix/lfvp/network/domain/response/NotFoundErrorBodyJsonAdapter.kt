/*
 * Reads and writes a not-found error body as a JSON object with two optional string fields, cause
 * and message. fromJson walks the object once, matching each name against a fixed option list and
 * storing its value, while toJson writes both names back in a fixed order. Both directions share
 * one String adapter taken from the Moshi instance at construction.
 */
package be.pellatix.lfvp.network.domain.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class NotFoundErrorBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotFoundErrorBody>() {
    /**
     * Position matters here: selectName returns 0 for cause and 1 for message, and the when
     * branches in fromJson rely on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cause", "message")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "cause",
        )

    @Suppress("unused")
    override fun fromJson(reader: JsonReader): NotFoundErrorBody {
        reader.beginObject()
        var cause: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            // Names not in the options give -1 and are skipped together with their values; a
            // repeated name overwrites the earlier value, and an absent one leaves the field null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> cause = nullableStringAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NotFoundErrorBody(
            cause = cause,
            message = message,
        )
    }

    @Suppress("unused")
    override fun toJson(
        writer: JsonWriter,
        value_: NotFoundErrorBody?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cause")
        nullableStringAdapter.toJson(writer, value_.cause)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotFoundErrorBody)"
}
