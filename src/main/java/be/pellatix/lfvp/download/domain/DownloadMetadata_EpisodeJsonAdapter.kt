/*
 * Reads and writes DownloadMetadata.Episode as a flat JSON object with nine named fields, using
 * Moshi's streaming JsonReader and JsonWriter. One adapter each for non-null strings, nullable
 * strings and ints is obtained from the Moshi instance at construction and reused for every field
 * of that kind. fromJson gathers fields into local nullable variables in any key order and builds
 * the Episode only after the object closes, while toJson writes the fields in constructor order.
 */
package be.pellatix.lfvp.download.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DownloadMetadata_EpisodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DownloadMetadata.Episode>() {

    /**
     * selectName returns a key's position in this list, so this order must match the numbered
     * branches in fromJson; for example "episodeSeason" is position 5.
     */
    private val options = JsonReader.Options.of("id", "title", "heroImage", "durationInMinText",
            "episodeIndex", "episodeSeason", "programId", "programTitle", "programHeroImage")
    /**
     * The name argument only feeds Moshi's error messages; this one adapter serves all four
     * non-null string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "heroImage")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "episodeIndex")

    override fun toString(): String = "GeneratedJsonAdapter(DownloadMetadata.Episode)"

    override fun fromJson(reader: JsonReader): DownloadMetadata.Episode {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var heroImage: String? = null
        var durationInMinText: String? = null
        var episodeIndex: Int? = null
        var episodeSeason: Int? = null
        var programId: String? = null
        var programTitle: String? = null
        var programHeroImage: String? = null

        // Each key is handled as it appears; a repeated key overwrites the earlier value, and a
        // JSON null for a required field fails at once with unexpectedNull, whereas nullable
        // fields simply store null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> heroImage = nullableStringAdapter.fromJson(reader)
                3 -> durationInMinText = nullableStringAdapter.fromJson(reader)
                4 -> episodeIndex = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("episodeIndex", "episodeIndex", reader)
                5 -> episodeSeason = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("episodeSeason", "episodeSeason",
                        reader)
                6 -> programId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("programId", "programId", reader)
                7 -> programTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("programTitle", "programTitle",
                        reader)
                8 -> programHeroImage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, otherwise the next hasNext and
                    // selectName would read out of step.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required field whose key never appeared is still null here and raises missingProperty;
        // absent nullable fields become null in the Episode.
        return DownloadMetadata.Episode(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        heroImage = heroImage,
        durationInMinText = durationInMinText,
        episodeIndex = episodeIndex ?: throw Util.missingProperty("episodeIndex",
                "episodeIndex", reader),
        episodeSeason = episodeSeason ?: throw Util.missingProperty("episodeSeason",
                "episodeSeason", reader),
        programId = programId ?: throw Util.missingProperty("programId", "programId", reader),
        programTitle = programTitle ?: throw Util.missingProperty("programTitle", "programTitle",
                reader),
        programHeroImage = programHeroImage)
    }

    override fun toJson(writer: JsonWriter, value_: DownloadMetadata.Episode?) {
        // Null input is rejected rather than written as JSON null, so callers that may pass null
        // need a null-safe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // downloadType is not written here; the label key comes from the polymorphic factory when
        // the value is serialized as DownloadMetadata.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("heroImage")
        nullableStringAdapter.toJson(writer, value_.heroImage)
        writer.name("durationInMinText")
        nullableStringAdapter.toJson(writer, value_.durationInMinText)
        writer.name("episodeIndex")
        intAdapter.toJson(writer, value_.episodeIndex)
        writer.name("episodeSeason")
        intAdapter.toJson(writer, value_.episodeSeason)
        writer.name("programId")
        stringAdapter.toJson(writer, value_.programId)
        writer.name("programTitle")
        stringAdapter.toJson(writer, value_.programTitle)
        writer.name("programHeroImage")
        nullableStringAdapter.toJson(writer, value_.programHeroImage)
        writer.endObject()
    }
}
