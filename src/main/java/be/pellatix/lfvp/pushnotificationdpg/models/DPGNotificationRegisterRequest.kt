/*
 * Registration payload that carries a device token, channel, platform and category group ids,
 * category entries, a timestamp string and consent registration data, all of them required.
 */
package be.pellatix.lfvp.pushnotificationdpg.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DPGNotificationRegisterRequest(
    val deviceToken: String,
    val channelId: String,
    val platformIdentifier: String,
    val categoryGroupId: String,
    val categories: List<DPGNotificationCategoryRequest>,
    val rootEventTimestamp: String,
    val consentRegistrationData: DPGNotificationConsentRegistrationData
)
