/*
 * Moshi adapter that reads and writes TeaserTargetResponse by hand. fromJson walks the object's
 * keys, matches each against options to pick a slot and stores the value in a local, then builds
 * the data class once the object ends. toJson writes all six keys in a fixed order. id and type
 * reject an explicit JSON null, and type must also be present.
 */
package be.pellatix.lfvp.videoplayer.recommendations.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TeaserTargetResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TeaserTargetResponse>() {
    /**
     * Index order here is the case number that selectName returns in fromJson, so reordering names
     * needs the same change there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "seoKey",
        "programId",
        "programName",
        "name",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        kotlin.collections.emptySet(),
        "id"
    )

    /**
     * Same String type as stringAdapter, but here a null result is accepted instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        kotlin.collections.emptySet(),
        "seoKey"
    )

    override fun fromJson(reader: JsonReader): TeaserTargetResponse {
        var id: String? = null
        var type: String? = null
        var seoKey: String? = null
        var programId: String? = null
        var programName: String? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null id throws, while a missing id later falls back to an empty
                    // string.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }

                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                }

                2 -> seoKey = nullableStringAdapter.fromJson(reader)
                3 -> programId = nullableStringAdapter.fromJson(reader)
                4 -> programName = nullableStringAdapter.fromJson(reader)
                5 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value must be skipped to leave the reader at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"type":"LIVE"} yields id "" and null optional fields, while an object with no
        // type throws missingProperty.
        return TeaserTargetResponse(
            id = id ?: "", type = type
                ?: throw Util.missingProperty("type", "type", reader),
            seoKey = seoKey,
            programId = programId,
            programName = programName,
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, value: TeaserTargetResponse?) {
        // Null values are rejected; nullSafe() wraps this adapter so it can write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("seoKey")
        nullableStringAdapter.toJson(writer, value.seoKey)
        writer.name("programId")
        nullableStringAdapter.toJson(writer, value.programId)
        writer.name("programName")
        nullableStringAdapter.toJson(writer, value.programName)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * 47 is only the initial buffer capacity.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("TeaserTargetResponse")
        append(')')
    }
}
