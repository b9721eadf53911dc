/*
 * Party identifier that pairs a system id with a contact id, both required.
 */
package be.pellatix.lfvp.pushnotificationdpg.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DPGNotificationConsentRegistrationPartyId(
  val systemId: String,
  val contactId: String,
)
