/*
 * Holds a device's notification category group as read from JSON, and turns each category into a
 * NotificationCategory built from its id, its subscription status and the question text and id of
 * one consent entry.
 */
package be.pellatix.lfvp.pushnotificationdpg.models

import com.squareup.moshi.JsonClass

import java.util.Locale

import be.pellatix.lfvp.push.dpg.internal.NotificationCategory

@JsonClass(generateAdapter = true)
data class DPGNotificationCategories(
    val deviceRegistrationId: String?,
    val deviceToken: String?,
    val channelId: String?,
    val platformIdentifier: String?,
    val categoryGroupId: String,
    val categories: List<DPGNotificationCategory>
) {
    // Each category uses its "app_settings" consent data, or an empty default when it has none.
    fun toCategoryConsents(): List<NotificationCategory> {
        return categories.map { category ->
            val consentData = category.consentData
                .find { it.flavour.lowercase(Locale.ROOT) == "app_settings" }
                ?: DPGNotificationConsentData.createDefault()
            // With the default, the question text and question id are both empty strings.
            NotificationCategory(
                category.categoryId,
                category.subscriptionStatus,
                consentData.consentQuestion.question,
                consentData.consentQuestion.consentQuestionId
            )
        }
    }
}
