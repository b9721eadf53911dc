/*
 * Maps MarketingTopOfScreenResponse to and from a JSON object through Moshi; byline is the only
 * nullable field. Child adapters from the supplied Moshi instance are kept in fields and used in
 * both directions, and the nested callToAction goes to the MarketingCallToActionResponse adapter.
 * fromJson fills nullable locals while skipping unknown keys, then checks the four required keys
 * after endObject. toJson writes all five keys in a fixed order.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class MarketingTopOfScreenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MarketingTopOfScreenResponse>() {

    /**
     * Indices 0 to 4 follow this order, and the when branches depend on it; for example
     * "callToAction" yields 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "byline", "callToAction", "campaignId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * A separate nullable adapter, so that a JSON null byline is accepted rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "byline")
    private val marketingCallToActionResponseAdapter: JsonAdapter<MarketingCallToActionResponse> =
        moshi.adapter(MarketingCallToActionResponse::class.java, emptySet(), "callToAction")

    override fun fromJson(reader: JsonReader): MarketingTopOfScreenResponse {
        reader.beginObject()

        var id: String? = null
        var title: String? = null
        var byline: String? = null
        var callToAction: MarketingCallToActionResponse? = null
        var campaignId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // There is no null check here: an explicit null and an absent byline both leave it
                // null.
                2 -> byline = nullableStringAdapter.fromJson(reader)
                3 -> callToAction = marketingCallToActionResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("callToAction", "callToAction", reader)
                4 -> campaignId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("campaignId", "campaignId", reader)
            }
        }

        reader.endObject()

        // Required keys are checked in constructor order, so a body missing both title and
        // campaignId reports title.
        return MarketingTopOfScreenResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            byline = byline,
            callToAction = callToAction ?: throw Util.missingProperty("callToAction", "callToAction", reader),
            campaignId = campaignId ?: throw Util.missingProperty("campaignId", "campaignId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: MarketingTopOfScreenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        // A null byline is written as a JSON null; whether the byline name then appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("byline")
        nullableStringAdapter.toJson(writer, value.byline)
        writer.name("callToAction")
        // The nested object is written by the MarketingCallToActionResponse adapter, so its keys
        // come from there.
        marketingCallToActionResponseAdapter.toJson(writer, value.callToAction)
        writer.name("campaignId")
        stringAdapter.toJson(writer, value.campaignId)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MarketingTopOfScreenResponse)"
}
