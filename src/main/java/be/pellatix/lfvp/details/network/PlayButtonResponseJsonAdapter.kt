/*
 * Converts PlayButtonResponse to and from JSON through two adapters taken from the given Moshi
 * instance, one for the nested PlayableTargetResponse and one for the watching flag. Both
 * properties are required and have no defaults, so fromJson needs no mask or reflection: it
 * collects values into nullable locals and builds the object directly once the loop ends. toJson
 * writes target before watching.
 */
package be.pellatix.lfvp.details.network

import collectionutil.SetUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonsupport.JsonAdapterSupport
import textutil.StringBuilders

class PlayButtonResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayButtonResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("target", "watching")

    private val playableTargetResponseAdapter: JsonAdapter<PlayableTargetResponse> = moshi.adapter(PlayableTargetResponse::class.java, SetUtils.emptySet(), "target")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, SetUtils.emptySet(), "watching")

    override fun fromJson(reader: JsonReader): PlayButtonResponse {
        var target: PlayableTargetResponse? = null
        // Starts as null rather than false so a missing key can be told apart from a false value
        // and reported.
        var watching: Boolean? = null
        reader.b()
        while (reader.e()) {
            when (reader.t(options)) {
                -1 -> {
                    // Unknown keys leave both locals untouched.
                    reader.z()
                    reader.A()
                }

                0 -> {
                    // A JSON null for either key throws here at once; a repeated key keeps the
                    // last value read.
                    target = playableTargetResponseAdapter.fromJson(reader) ?: throw JsonAdapterSupport.unexpectedNull("target", "target", reader)
                }

                1 -> {
                    watching = booleanAdapter.fromJson(reader) ?: throw JsonAdapterSupport.unexpectedNull("watching", "watching", reader)
                }
            }
        }
        reader.d()
        // target is checked before watching, so a body with neither key, or with only unknown
        // keys, fails naming target.
        return PlayButtonResponse(target = target ?: throw JsonAdapterSupport.missingProperty("target", "target", reader),
            watching = watching ?: throw JsonAdapterSupport.missingProperty("watching", "watching", reader))
    }

    override fun toJson(writer: JsonWriter, response: PlayButtonResponse?) {
        response ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.b()
        writer.g("target")
        playableTargetResponseAdapter.toJson(writer, response.target)
        writer.g("watching")
        booleanAdapter.toJson(writer, response.watching)
        writer.e()
    }

    /**
     * 40 matches the label's length: 21 for the prefix, 18 for the type name, 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilders.sizedString(40, "GeneratedJsonAdapter(PlayButtonResponse)", "toString(...)")
}
