/*
 * Maps LogoutErrorResponse to and from a JSON object holding only an "error" string. Reading skips
 * extra fields but throws when error is null or absent, and writing emits exactly one error entry.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LogoutErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LogoutErrorResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("error")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "error")

    override fun fromJson(reader: JsonReader): LogoutErrorResponse {
        var error: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for error throws at once, while a missing key is only detected after
                // the loop ends.
                0 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error",
                    "error", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"error":"x","extra":[1]} gives error x, while {} throws a missing-property
        // error.
        return LogoutErrorResponse(
            error = error ?: throw Util.missingProperty("error", "error", reader)
        )
    }

    /**
     * A null value throws, so nullable writes need nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: LogoutErrorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("LogoutErrorResponse").append(')')
    }
}
