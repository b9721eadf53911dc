/*
 * Pairs a consentQuestionId with a question string, both non-null and compared by identity.
 */
package be.pellatix.lfvp.push.dpg.internal.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DPGNotificationConsentQuestion(
    val consentQuestionId: String,
    val question: String
)
