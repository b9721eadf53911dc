/*
 * Reads and writes DetailsErrorAction.AddToQueue as a JSON object with one optional key,
 * episodeId, handled by a nullable string adapter from Moshi. fromJson leaves episodeId null when
 * the key is absent or null and skips every other key, so missing fields never make it fail.
 * toJson always writes the episodeId name and throws NullPointerException for a null action.
 */
package be.pellatix.lfvp.details.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DetailsErrorAction_AddToQueueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DetailsErrorAction.AddToQueue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("episodeId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "episodeId")

    override fun fromJson(reader: JsonReader): DetailsErrorAction.AddToQueue {
        reader.beginObject()

        var episodeId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If episodeId appears more than once, the last value read wins.
                0 -> episodeId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return DetailsErrorAction.AddToQueue(episodeId = episodeId)
    }

    override fun toJson(writer: JsonWriter, value: DetailsErrorAction.AddToQueue?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("episodeId")
        nullableStringAdapter.toJson(writer, value.episodeId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DetailsErrorAction.AddToQueue)"
}
