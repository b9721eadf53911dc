/*
 * Consent question that holds an id and its text, both required strings.
 */
package be.pellatix.lfvp.pushnotificationdpg.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DPGNotificationConsentQuestion(
  val consentQuestionId: String,
  val question: String
)
