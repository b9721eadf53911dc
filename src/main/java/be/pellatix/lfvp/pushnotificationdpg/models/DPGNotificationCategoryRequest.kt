/*
 * Request model pairing a category id and a required subscription state string with its
 * NotificationCategoryData consent payload.
 */
package be.pellatix.lfvp.pushnotificationdpg.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DPGNotificationCategoryRequest(
    val categoryId: String,
    val subscriptionState: String,
    val consentCategoryData: NotificationCategoryData
)
