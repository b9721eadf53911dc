/*
 * Converts SwimlaneDetailFragment.Parameters to and from a JSON object with the string keys
 * swimlaneUuId and storefrontId, using Moshi. Both directions share one String adapter taken from
 * the Moshi instance at construction. Reading matches names against a prebuilt options table, and
 * writing emits both keys in a fixed order.
 */
package be.pellatix.lfvp.storefront

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SwimlaneDetailFragment_ParametersJsonAdapter(moshi: Moshi) :
    JsonAdapter<SwimlaneDetailFragment.Parameters>() {
    /**
     * Index order matters: selectName returns 0 for swimlaneUuId and 1 for storefrontId, matching
     * the when branches in fromJson, and returns -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("swimlaneUuId", "storefrontId")

    private val stringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter<kotlin.String>(
            kotlin.String::class.java, emptySet<Annotation>(),
            "swimlaneUuId"
        )

    /**
     * Each field stays null until its key is read. An explicit JSON null fails at once, and a key
     * that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): SwimlaneDetailFragment.Parameters {
        var swimlaneUuId: kotlin.String? = null
        var storefrontId: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> swimlaneUuId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "swimlaneUuId", "swimlaneUuId",
                        reader
                    )
                1 -> storefrontId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "storefrontId", "storefrontId",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after the whole object has been consumed, so a missing key
        // raises missingProperty rather than unexpectedNull.
        return SwimlaneDetailFragment.Parameters(
                swimlaneUuId = swimlaneUuId
            ?: throw Util.missingProperty("swimlaneUuId", "swimlaneUuId", reader),
                storefrontId = storefrontId
            ?: throw Util.missingProperty("storefrontId", "storefrontId", reader)
        )
    }

    /**
     * Both fields are always written, and a null Parameters is rejected instead of being emitted
     * as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SwimlaneDetailFragment.Parameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("swimlaneUuId")
        stringAdapter.toJson(writer, value_.swimlaneUuId)
        writer.name("storefrontId")
        stringAdapter.toJson(writer, value_.storefrontId)
        writer.endObject()
    }

    override fun toString(): kotlin.String = buildString(55) {
        append("GeneratedJsonAdapter(")
        append("SwimlaneDetailFragment.Parameters)")
    }
}
