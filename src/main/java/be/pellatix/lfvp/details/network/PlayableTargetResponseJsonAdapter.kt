/*
 * Converts PlayableTargetResponse to and from JSON with one adapter for the required strings id
 * and type and another for the optional programId. fromJson gathers values in any key order, skips
 * unknown keys and builds the object directly after the loop, throwing if id or type never
 * appeared. toJson writes all three keys in options order.
 */
package be.pellatix.lfvp.details.network

import collectionutil.SetUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonsupport.JsonAdapterSupport
import textutil.StringBuilders

class PlayableTargetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayableTargetResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "programId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, SetUtils.emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, SetUtils.emptySet(), "programId")

    override fun fromJson(reader: JsonReader): PlayableTargetResponse {
        var id: String? = null
        var type: String? = null
        // programId needs no presence check: an absent key and an explicit null both give null.
        var programId: String? = null
        reader.b()
        while (reader.e()) {
            when (reader.t(options)) {
                -1 -> {
                    reader.z()
                    reader.A()
                }

                0 -> {
                    // id and type share stringAdapter, and a JSON null for either throws here
                    // rather than at the presence check after the loop.
                    id = stringAdapter.fromJson(reader) ?: throw JsonAdapterSupport.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw JsonAdapterSupport.unexpectedNull("type", "type", reader)
                }

                2 -> {
                    programId = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.d()
        // id is checked before type, so a body holding only programId fails naming id.
        return PlayableTargetResponse(id = id ?: throw JsonAdapterSupport.missingProperty("id", "id", reader),
            type = type ?: throw JsonAdapterSupport.missingProperty("type", "type", reader),
            programId = programId)
    }

    override fun toJson(writer: JsonWriter, response: PlayableTargetResponse?) {
        response ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.b()
        writer.g("id")
        stringAdapter.toJson(writer, response.id)
        writer.g("type")
        stringAdapter.toJson(writer, response.type)
        writer.g("programId")
        nullableStringAdapter.toJson(writer, response.programId)
        writer.e()
    }

    /**
     * 44 matches the label's length: 21 for the prefix, 22 for the type name, 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilders.sizedString(44, "GeneratedJsonAdapter(PlayableTargetResponse)", "toString(...)")
}
