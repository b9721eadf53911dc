/*
 * Converts MarketingCallToActionResponse to and from a JSON object with required label and target
 * keys, via Moshi. The nested target is handled by whatever adapter the given Moshi instance
 * supplies for NavigationTargetResponse, so its JSON shape is defined there. fromJson gathers both
 * values while skipping unknown keys and checks that both are present after endObject; toJson
 * writes label, then target.
 */
package be.pellatix.lfvp.storefront.network

import be.pellatix.lfvp.navigation.network.NavigationTargetResponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class MarketingCallToActionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MarketingCallToActionResponse>() {

    /**
     * Index 0 is label and index 1 is target, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "target")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")
    private val navigationTargetResponseAdapter: JsonAdapter<NavigationTargetResponse> =
        moshi.adapter(NavigationTargetResponse::class.java, emptySet(), "target")

    override fun fromJson(reader: JsonReader): MarketingCallToActionResponse {
        reader.beginObject()

        var label: String? = null
        var target: NavigationTargetResponse? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                // A JSON null target throws immediately instead of counting as absent.
                1 -> target = navigationTargetResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target", reader)
            }
        }

        reader.endObject()

        // label is checked before target, so label is the key reported when both are missing.
        return MarketingCallToActionResponse(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: MarketingCallToActionResponse?) {
        if (value == null) {
            // Null values are rejected; use nullSafe() on this adapter for nullable input.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("target")
        navigationTargetResponseAdapter.toJson(writer, value.target)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MarketingCallToActionResponse)"
}
