/*
 * Holds one category as received, with its raw subscription state, consent entries and optional
 * labels.
 */
package be.pellatix.lfvp.push.dpg.internal.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DPGNotificationCategory(
    val categoryId: String,
    val subscriptionState: String?,
    val name: String,
    val categoryType: String,
    val consentData: List<DPGNotificationConsentData>,
    val labels: List<DPGNotificationLabel>?,
)
