/*
 * Reads and writes PlayableTargetResponse JSON with two string adapters from moshi: one for the
 * required id and type, one for the optional programId. fromJson collects values by option index
 * and skips other keys. It builds the object only after the closing brace, throwing if id or type
 * never appeared; toJson writes all three keys.
 */
package be.pellatix.lfvp.details.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayableTargetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PlayableTargetResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "programId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "programId")

    override fun fromJson(reader: JsonReader): PlayableTargetResponse {
        var id: String? = null
        var type: String? = null
        // programId ends up null both when its key is absent and when it is JSON null, so the two
        // cases cannot be told apart afterwards.
        var programId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id or type throws immediately, with the reader's path,
                    // instead of waiting for the missing-property check.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                }
                2 -> {
                    programId = nullableStringAdapter.fromJson(reader)
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is checked before type, so input lacking both keys reports id.
        return PlayableTargetResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                programId = programId
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlayableTargetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("programId")
        nullableStringAdapter.toJson(writer, value_.programId)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PlayableTargetResponse").append(')')
    }
}
