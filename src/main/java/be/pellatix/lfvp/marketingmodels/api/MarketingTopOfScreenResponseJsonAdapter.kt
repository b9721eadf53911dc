/*
 * Reads and writes MarketingTopOfScreenResponse as a JSON object, following Moshi's code-generated
 * adapter pattern. fromJson fills one local per field as names arrive in any order, then builds
 * the object only after endObject, failing if a required field never appeared. toJson writes every
 * field in a fixed order. The three delegate adapters come from the Moshi passed in, so
 * callToAction is handled by whatever adapter that Moshi has for it.
 */
package be.pellatix.lfvp.marketingmodels.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MarketingTopOfScreenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MarketingTopOfScreenResponse>() {
    /**
     * The order here must match the when branches in fromJson: selectName returns 0 for "id" up to
     * 4 for "campaignId", or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "byline", "callToAction",
        "campaignId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "byline")

    private val marketingCallToActionResponseAdapter: JsonAdapter<MarketingCallToActionResponse> =
            moshi.adapter(MarketingCallToActionResponse::class.java, emptySet(), "callToAction")

    override fun fromJson(reader: JsonReader): MarketingTopOfScreenResponse {
        var id: String? = null
        var title: String? = null
        var byline: String? = null
        var callToAction: MarketingCallToActionResponse? = null
        var campaignId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails here at once, while an absent field is
                // caught later by missingProperty.
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> byline = nullableStringAdapter.fromJson(reader)
                3 -> callToAction = marketingCallToActionResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("callToAction", "callToAction", reader)
                4 -> campaignId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Duplicate keys are accepted; the last value seen wins because each branch simply
        // overwrites its local.
        return MarketingTopOfScreenResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                byline = byline,
                callToAction = callToAction ?: throw Util.missingProperty("callToAction", "callToAction",
                        reader),
                campaignId = campaignId)
    }

    override fun toJson(writer: JsonWriter, value_: MarketingTopOfScreenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("byline")
        // Whether a null byline or campaignId appears as a JSON null or its key is dropped depends
        // on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.byline)
        writer.name("callToAction")
        marketingCallToActionResponseAdapter.toJson(writer, value_.callToAction)
        writer.name("campaignId")
        nullableStringAdapter.toJson(writer, value_.campaignId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MarketingTopOfScreenResponse)"
}
