/*
 * Consent registration payload in which only touchPointUrl has a default and only partyId may be
 * null.
 */
package be.pellatix.lfvp.pushnotificationdpg.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DPGNotificationConsentRegistrationData(
  val sourceSystemId: String,
  val sourceContextId: String,
  val touchPointUrl: String = "",
  val partyId: DPGNotificationConsentRegistrationPartyId?
)
