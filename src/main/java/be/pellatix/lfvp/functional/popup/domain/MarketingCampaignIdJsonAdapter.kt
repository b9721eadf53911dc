/*
 * Reads and writes MarketingCampaignId as a JSON object with a single "id" string, delegating the
 * string itself to a Moshi String adapter. fromJson collects the value while scanning keys,
 * ignores unknown keys, and constructs the id only after endObject. A JSON null or an absent "id"
 * is rejected with an exception. toJson writes the one field back under the same name.
 */
package be.pellatix.lfvp.functional.popup.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MarketingCampaignIdJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MarketingCampaignId>() {
    /**
     * Key order here fixes the branch numbers below: "id" is 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    override fun fromJson(reader: JsonReader): MarketingCampaignId {
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "id" fails immediately instead of being stored.
                0 ->
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Extra keys such as {"id":"x","other":1} are ignored, giving id "x".
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // {} ends here with a missing-property error.
        return MarketingCampaignId(
            id = id ?: throw Util.missingProperty("id", "id", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MarketingCampaignId?,
    ) {
        // A null value cannot be written without nullSafe().
        val value_ =
            value
                ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MarketingCampaignId)"
}
