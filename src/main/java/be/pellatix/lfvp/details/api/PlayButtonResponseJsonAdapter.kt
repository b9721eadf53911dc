/*
 * Reads and writes PlayButtonResponse JSON, handing target to the adapter moshi resolves for
 * PlayableTargetResponse and watching to the Boolean adapter. Both keys are required and have no
 * defaults: fromJson rejects a JSON null as soon as it is read, and a missing key only once the
 * object is closed, while toJson always writes both.
 */
package be.pellatix.lfvp.details.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayButtonResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PlayButtonResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("target", "watching")

    private val playableTargetResponseAdapter: JsonAdapter<PlayableTargetResponse> =
            moshi.adapter(PlayableTargetResponse::class.java, emptySet(), "target")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "watching")

    override fun fromJson(reader: JsonReader): PlayButtonResponse {
        var target: PlayableTargetResponse? = null
        // watching starts as null, not false, because null is how a missing key is detected after
        // the loop.
        var watching: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    target = playableTargetResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "target", "target", reader)
                }
                1 -> {
                    watching = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "watching", "watching", reader)
                }
                else -> {
                    // Keys other than target and watching are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each Elvis throws if its key never appeared; target is checked first, so input lacking
        // both keys reports target.
        return PlayButtonResponse(
                target = target ?: throw Util.missingProperty("target", "target", reader),
                watching = watching ?: throw Util.missingProperty("watching", "watching", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlayButtonResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        playableTargetResponseAdapter.toJson(writer, value_.target)
        writer.name("watching")
        booleanAdapter.toJson(writer, value_.watching)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PlayButtonResponse").append(')')
    }
}
