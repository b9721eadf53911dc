/*
 * Holds a flavour, a business key and a consent question, all non-null and compared by identity.
 */
package be.pellatix.lfvp.push.dpg.internal.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DPGNotificationConsentData(
    val flavour: String,
    val businessKey: String,
    val consentQuestion: DPGNotificationConsentQuestion
)
