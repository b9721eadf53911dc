/*
 * Reads and writes DownloadErrorAction.Close as JSON through Moshi. Reading consumes one object
 * and discards all of its members before returning a new Close. Writing emits an empty object and
 * refuses null values.
 */
package be.pellatix.lfvp.download.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DownloadErrorAction_CloseJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadErrorAction.Close>() {

    /**
     * With no names listed, selectName returns -1 for every member, so each one takes the skip
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): DownloadErrorAction.Close {
        reader.beginObject()
        // Close has no properties, so every field in the object is skipped
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // member, even when the value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DownloadErrorAction.Close()
    }

    override fun toJson(writer: JsonWriter, value: DownloadErrorAction.Close?) {
        // Nullable values must go through nullSafe(); a bare null here throws.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DownloadErrorAction.Close)"
}
