package be.pellatix.lfvp.push.dpg.internal.models

import be.pellatix.lfvp.push.dpg.internal.NotificationCategory
import be.pellatix.lfvp.push.dpg.internal.NotificationCategory.NotificationSubscriptionState

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DPGNotificationCategories(
    val deviceRegistrationId: String?,
    val deviceToken: String?,
    val channelId: String?,
    val platformIdentifier: String?,
    val categoryGroupId: String,
    val categories: List<DPGNotificationCategory>,
) {
    public fun toDomainModel(): ArrayList<NotificationCategory> {
        val notificationCategories: ArrayList<NotificationCategory> = ArrayList(this.categories.size)
        this.categories.forEach { category ->
            val consentData = category.consentData.firstOrNull() {
                // The first entry whose flavour is app_settings in any case is used. Without one,
                // a blank placeholder gives the category an empty name and questionId.
                it.flavour.lowercase() == "app_settings"
            } ?: DPGNotificationConsentData(
                "",
                "",
                DPGNotificationConsentQuestion("", "")
            )

            val state = category.subscriptionState?.let {
                // Matching ignores case, so "subscribed" becomes SUBSCRIBED. A null state or an
                // unknown string such as "pending" falls back to UNSUBSCRIBED.
                NotificationSubscriptionState.entries.firstOrNull { x -> x.name == it.uppercase() }
            } ?: NotificationSubscriptionState.UNSUBSCRIBED

            notificationCategories.add(
                NotificationCategory(
                    categoryId = category.categoryId,
                    subscriptionState = state,
                    name = consentData.consentQuestion.question,
                    questionId = consentData.consentQuestion.consentQuestionId,
                )
            )
        }
        return notificationCategories
    }
}
