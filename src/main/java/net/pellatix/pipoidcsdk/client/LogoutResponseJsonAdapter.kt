/*
 * Reads any JSON object into a new LogoutResponse by discarding every field, and writes each
 * instance as an empty object.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class LogoutResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LogoutResponse>() {

    /**
     * With no names listed, selectName always returns -1, so every input name goes to the skipping
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): LogoutResponse {
        // The input must still be an object; an array or a primitive fails here.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LogoutResponse()
    }

    /**
     * A null value throws, so wrap with nullSafe to allow nulls.
     */
    override fun toJson(writer: JsonWriter, value: LogoutResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("LogoutResponse").append(')')
    }
}
