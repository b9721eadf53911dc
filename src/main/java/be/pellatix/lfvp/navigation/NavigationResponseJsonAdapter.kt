/*
 * Reads and writes a NavigationResponse as a JSON object with one required key,
 * disabledStorefronts, whose string-list value goes through a list adapter obtained from Moshi.
 * Any other keys are skipped when reading.
 */
package be.pellatix.lfvp.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NavigationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("disabledStorefronts")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "disabledStorefronts"
    )

    override fun fromJson(reader: JsonReader): NavigationResponse {
        reader.beginObject()
        var disabledStorefronts: List<String>? = null
        while (reader.hasNext()) {
            // selectName gives 0 for disabledStorefronts and -1 for any other name; if the key
            // repeats, the last value wins.
            val key = reader.selectName(options)
            when (key) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for the list throws here instead of being stored.
                0 -> disabledStorefronts = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "disabledStorefronts",
                    "disabledStorefronts",
                    reader
                )
            }
        }
        reader.endObject()
        // This is checked only after endObject, so an object lacking the key, such as {}, fails
        // with a missing-property error.
        if (disabledStorefronts == null) throw Util.missingProperty(
            "disabledStorefronts",
            "disabledStorefronts",
            reader
        )
        return NavigationResponse(disabledStorefronts = disabledStorefronts)
    }

    override fun toJson(writer: JsonWriter, value_: NavigationResponse?) {
        if (value_ == null) {
            // Null input throws rather than writing a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("disabledStorefronts")
        listOfStringAdapter.toJson(writer, value_.disabledStorefronts)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("NavigationResponse").append(')')
        }
    }
}
