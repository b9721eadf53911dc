/*
 * Converts a call-to-action between a JSON object and MarketingCallToActionResponse with Moshi.
 * The object has two required fields: the label string and a navigation target, which is decoded
 * by whatever adapter Moshi supplies for NavigationTargetResponse. Keys may arrive in any order
 * and unknown keys are skipped. The object is built only once the whole JSON object has been read,
 * and either field being absent or null makes the read fail.
 */
package be.pellatix.lfvp.marketingmodels.network

import be.pellatix.lfvp.navigation.network.NavigationTargetResponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MarketingCallToActionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MarketingCallToActionResponse>() {
    /**
     * The index of each name matches the case number in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "target")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "label")

    private val navigationTargetResponseAdapter: JsonAdapter<NavigationTargetResponse> =
            moshi.adapter(NavigationTargetResponse::class.java, emptySet(), "target")

    public override fun toString(): String = "GeneratedJsonAdapter(MarketingCallToActionResponse)"

    /**
     * A repeated key overwrites the earlier value, and nested target objects are consumed entirely
     * by the delegate adapter.
     */
    public override fun fromJson(reader: JsonReader): MarketingCallToActionResponse {
        var label: String? = null
        var target: NavigationTargetResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails immediately with unexpectedNull, separately from the
                // missingProperty error for an absent key.
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                        "label", reader)
                1 -> target = navigationTargetResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("target", "target", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent fields are only detected here, after endObject, so the error comes after the
        // whole object has been consumed.
        return MarketingCallToActionResponse(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: MarketingCallToActionResponse?) {
        // Null values are rejected; the nullSafe() wrapper is required to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("target")
        navigationTargetResponseAdapter.toJson(writer, value.target)
        writer.endObject()
    }
}
