package be.pellatix.lfvp.pushnotificationdpg.models

import com.squareup.moshi.JsonClass

import be.pellatix.lfvp.push.dpg.internal.NotificationCategory.NotificationSubscriptionState as SubscriptionStatus
import be.pellatix.lfvp.push.dpg.internal.fromString

@JsonClass(generateAdapter = true)
data class DPGNotificationCategory(
    val categoryId: String,
    val subscriptionState: String?,
    val name: String,
    val categoryType: String,
    val consentData: List<DPGNotificationConsentData>,
    val labels: List<DPGNotificationLabel>?
) {
    /**
     * This value is computed on each read and is not a constructor property. It is never written
     * by the adapter, and UNSUBSCRIBED is the fallback passed to fromString.
     */
    val subscriptionStatus: SubscriptionStatus
        get() = SubscriptionStatus.fromString(
            subscriptionState,
            SubscriptionStatus.UNSUBSCRIBED
        )
}
