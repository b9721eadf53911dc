/*
 * Carries one nullable campaign id, stored under the JSON key CAMPAIGN_ID.
 */
package be.pellatix.lfvp.push.dpg.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PushNotificationTags(
    @Json(name = "CAMPAIGN_ID")
    val campaignId: String?,
)
