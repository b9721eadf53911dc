/*
 * Converts a pop-up marketing overlay between a JSON object and MarketingOverlay.PopUp with Moshi.
 * The constructor asks Moshi for one delegate adapter per field type, and both directions route
 * each field through its delegate. fromJson accepts keys in any order and collects them in
 * nullable locals. It skips unknown keys and builds the object only after the closing brace, so a
 * required field that is absent or explicitly null fails the read. byline and
 * secondaryCallToAction are the only optional fields; toJson writes all seven names in a fixed
 * order.
 */
package be.pellatix.lfvp.marketingmodels.domain

import be.pellatix.lfvp.functional.popup.domain.MarketingCampaignId

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MarketingOverlay_PopUpJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MarketingOverlay.PopUp>() {
    /**
     * Each name's position here is the case number selectName returns in fromJson, so reordering
     * this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "campaignId", "title",
            "byline", "image", "callToAction", "secondaryCallToAction")

    private val marketingIdAdapter: JsonAdapter<MarketingId> =
            moshi.adapter(MarketingId::class.java, emptySet(), "id")

    private val marketingCampaignIdAdapter: JsonAdapter<MarketingCampaignId> =
            moshi.adapter(MarketingCampaignId::class.java, emptySet(), "campaignId")

    /**
     * Shared by title and image, both required non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Unlike stringAdapter, this returns null for a JSON null instead of throwing, which is what
     * lets byline be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "byline")

    private val marketingCallToActionAdapter: JsonAdapter<MarketingCallToAction> =
            moshi.adapter(MarketingCallToAction::class.java, emptySet(), "callToAction")

    private val nullableMarketingCallToActionAdapter: JsonAdapter<MarketingCallToAction?> =
            moshi.adapter(MarketingCallToAction::class.java, emptySet(), "secondaryCallToAction")

    public override fun toString(): String = "GeneratedJsonAdapter(MarketingOverlay.PopUp)"

    public override fun fromJson(reader: JsonReader): MarketingOverlay.PopUp {
        // A local still null after the loop means its key never appeared; a repeated key simply
        // overwrites the earlier value.
        var id: MarketingId? = null
        var campaignId: MarketingCampaignId? = null
        var title: String? = null
        var byline: String? = null
        var image: String? = null
        var callToAction: MarketingCallToAction? = null
        var secondaryCallToAction: MarketingCallToAction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null on a required field fails here with unexpectedNull, which is
                // distinct from the missingProperty error raised later for an absent key.
                0 -> id = marketingIdAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                1 -> campaignId = marketingCampaignIdAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("campaignId", "campaignId", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                3 -> byline = nullableStringAdapter.fromJson(reader)
                4 -> image = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("image", "image", reader)
                5 -> callToAction = marketingCallToActionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("callToAction", "callToAction", reader)
                // An explicit null and an absent key both leave this null, so the two cases cannot
                // be told apart afterwards.
                6 -> secondaryCallToAction = nullableMarketingCallToActionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // name, so unknown keys never break the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields that never appeared throw missingProperty here, after the object was
        // fully consumed.
        return MarketingOverlay.PopUp(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            campaignId = campaignId ?: throw Util.missingProperty("campaignId", "campaignId",
                    reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            byline = byline,
            image = image ?: throw Util.missingProperty("image", "image", reader),
            callToAction = callToAction ?: throw Util.missingProperty("callToAction",
                    "callToAction", reader),
            secondaryCallToAction = secondaryCallToAction
        )
    }

    public override fun toJson(writer: JsonWriter, value: MarketingOverlay.PopUp?) {
        // Null is rejected outright; callers that need nulls must use the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        marketingIdAdapter.toJson(writer, value.id)
        writer.name("campaignId")
        marketingCampaignIdAdapter.toJson(writer, value.campaignId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("byline")
        // For a null byline, whether the name/value pair is emitted depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.byline)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("callToAction")
        marketingCallToActionAdapter.toJson(writer, value.callToAction)
        writer.name("secondaryCallToAction")
        nullableMarketingCallToActionAdapter.toJson(writer, value.secondaryCallToAction)
        writer.endObject()
    }
}
