/*
 * Groups a category id, a subscription state and consent data, all non-null, with value-based
 * equality.
 */
package be.pellatix.lfvp.push.dpg.internal.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DPGNotificationCategoryRequest(
    val categoryId: String,
    val subscriptionState: String,
    val consentCategoryData: NotificationCategoryData
)
