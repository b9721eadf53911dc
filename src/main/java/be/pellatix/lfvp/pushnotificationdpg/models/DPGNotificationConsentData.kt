/*
 * Holds one consent entry of a category and supplies an all-empty instance for use when a category
 * has no matching entry.
 */
package be.pellatix.lfvp.pushnotificationdpg.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DPGNotificationConsentData(
    val flavour: String,
    val businessKey: String,
    val consentQuestion: DPGNotificationConsentQuestion
) {
    companion object {
        /**
         * Returns a new instance on each call; as a plain class it has no data-class equals, so
         * two defaults are not equal to each other.
         */
        fun createDefault(): DPGNotificationConsentData =
            DPGNotificationConsentData(
                flavour = "",
                businessKey = "",
                consentQuestion = DPGNotificationConsentQuestion("", "")
            )
    }
}
