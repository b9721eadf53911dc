/*
 * Reads and writes TeaserTarget JSON with Moshi, looping over keys in any order and ignoring
 * unknown ones. Parsed values go into local nullables, and once the object ends, each missing one
 * is replaced by its constructor default. The rules differ by property: id, seasonIndex and
 * episodeIndex may be left out but may not be set to null, while the five other properties accept
 * null.
 */
package be.pellatix.vtmgo.search.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import target.TargetType

class TeaserTargetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TeaserTarget>() {
    /**
     * Each position in this list is the number a when branch in fromJson matches, so reordering
     * one requires reordering the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "seoKey",
        "programName",
        "programId",
        "name",
        "seasonIndex",
        "episodeIndex",
    )
    /**
     * Unlike the other strings, id is read as a non-null String; the other strings share the
     * nullable adapter below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableTargetTypeAdapter: JsonAdapter<TargetType?> = moshi.adapter(TargetType::class.java, emptySet(), "type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "seoKey")
    /**
     * One primitive Int adapter handles both seasonIndex and episodeIndex.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "seasonIndex")

    override fun toString(): String =
        "GeneratedJsonAdapter(TeaserTarget)"

    override fun fromJson(reader: JsonReader): TeaserTarget {
        var id: String? = null
        var type: TargetType? = null
        var seoKey: String? = null
        var programName: String? = null
        var programId: String? = null
        var name: String? = null
        // These locals are nullable so that an absent key can be told apart from a parsed value
        // before defaults are applied.
        var seasonIndex: Int? = null
        var episodeIndex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = nullableTargetTypeAdapter.fromJson(reader)
                2 -> seoKey = nullableStringAdapter.fromJson(reader)
                3 -> programName = nullableStringAdapter.fromJson(reader)
                4 -> programId = nullableStringAdapter.fromJson(reader)
                5 -> name = nullableStringAdapter.fromJson(reader)
                // A JSON null for an index throws, while a missing index becomes -1; for example,
                // {"id":"x","seasonIndex":2} gives seasonIndex 2 and episodeIndex -1.
                6 -> seasonIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seasonIndex", "seasonIndex", reader)
                7 -> episodeIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episodeIndex", "episodeIndex", reader)

                -1 -> {
                    // Unrecognised keys are skipped whole, name first and then value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties absent from the JSON take the constructor defaults
        return TeaserTarget(
            id = id ?: "",
            type = type,
            seoKey = seoKey,
            programName = programName,
            programId = programId,
            name = name,
            seasonIndex = seasonIndex ?: -1,
            episodeIndex = episodeIndex ?: -1,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TeaserTarget?) {
        // A null input is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableTargetTypeAdapter.toJson(writer, value_.type)
        writer.name("seoKey")
        nullableStringAdapter.toJson(writer, value_.seoKey)
        writer.name("programName")
        nullableStringAdapter.toJson(writer, value_.programName)
        writer.name("programId")
        nullableStringAdapter.toJson(writer, value_.programId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("seasonIndex")
        // Both indexes are always written, so a default of -1 shows up in the output as -1.
        intAdapter.toJson(writer, value_.seasonIndex)
        writer.name("episodeIndex")
        intAdapter.toJson(writer, value_.episodeIndex)
        writer.endObject()
    }
}
