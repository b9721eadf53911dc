/*
 * Reads and writes PushNotificationTags as a JSON object whose only recognised key is CAMPAIGN_ID,
 * and hands the value itself to Moshi's nullable String adapter.
 */
package be.pellatix.lfvp.pushnotificationdpg.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DPGPushContentExtractor_PushNotificationTagsJsonAdapter(moshi: Moshi) :
    JsonAdapter<DPGPushContentExtractor.PushNotificationTags>() {
    /**
     * CAMPAIGN_ID is entry 0 of these options, the index that fromJson matches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("CAMPAIGN_ID")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "campaignId"
        )

    /**
     * Returns a fixed description naming the tags type, with 66 as the starting capacity of the
     * builder.
     */
    override fun toString(): String = buildString(66) {
            append("GeneratedJsonAdapter(").append("DPGPushContentExtractor.PushNotificationTags")

            append(')')
        }

    override fun fromJson(reader: JsonReader): DPGPushContentExtractor.PushNotificationTags {
        reader.b()
        // This stays null when the key never appears, so an object without CAMPAIGN_ID still gives
        // tags with a null campaignId instead of an error.
        var campaignId: String? = null
        while (reader.e()) {
            when (reader.C(options)) {
                -1 -> {
                    reader.M()
                    reader.P()
                }

                0 -> campaignId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.d()
        return DPGPushContentExtractor.PushNotificationTags(
            campaignId = campaignId
        )
    }

    override fun toJson(`writer`: JsonWriter, value_: DPGPushContentExtractor.PushNotificationTags?) {
        // A null value is rejected by throwing, and writing one needs the nullSafe() wrapper that
        // the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        // The key is written every time, even when campaignId is null, and the value is left to
        // nullableStringAdapter.
        writer.f("CAMPAIGN_ID")
        nullableStringAdapter.toJson(writer, value_.campaignId)
        writer.e()
    }
}
