/*
 * Turns a push message's data map into PushContent, reading title, text and dl directly and taking
 * only the CAMPAIGN_ID value from the JSON under tags.
 */
package be.pellatix.lfvp.pushnotificationdpg.helper

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

import extractor.PushContentExtractor

import model.PushContent

internal class DPGPushContentExtractor(
    private val moshi: Moshi,
) : PushContentExtractor {

    override fun extract(data: Map<String, String>): PushContent {
        return PushContent(
            data["title"],
            data["text"] ?: "",
            data["dl"],
            extractTags(data["tags"]),
        )
    }

    /**
     * Absent tags or a JSON null give null, while {"CAMPAIGN_ID":"abc","X":1} gives abc. Malformed
     * JSON makes Moshi throw instead of returning null.
     */
    private fun extractTags(json: String?): String? {
        if (json == null) return null
        return moshi.adapter(PushNotificationTags::class.java)
            .fromJson(json)
            ?.campaignId
    }

    @JsonClass(generateAdapter = true)
    internal data class PushNotificationTags(
        @Json(name = "CAMPAIGN_ID") val campaignId: String?,
    )
}
