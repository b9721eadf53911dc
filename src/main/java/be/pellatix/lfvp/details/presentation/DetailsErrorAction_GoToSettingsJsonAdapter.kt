/*
 * Converts DetailsErrorAction.GoToSettings to and from a JSON object that carries no data.
 * fromJson requires an object, discards each key and value it finds, since the empty options list
 * matches nothing, and always returns a new GoToSettings. toJson writes an empty object. A null
 * value triggers NullPointerException, so nullable use needs the adapter wrapped with nullSafe.
 */
package be.pellatix.lfvp.details.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DetailsErrorAction_GoToSettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DetailsErrorAction.GoToSettings>() {
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): DetailsErrorAction.GoToSettings {
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return DetailsErrorAction.GoToSettings()
    }

    override fun toJson(writer: JsonWriter, value: DetailsErrorAction.GoToSettings?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DetailsErrorAction.GoToSettings)"
}
