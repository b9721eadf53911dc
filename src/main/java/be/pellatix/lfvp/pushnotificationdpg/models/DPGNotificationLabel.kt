/*
 * Label that carries a single required name string.
 */
package be.pellatix.lfvp.pushnotificationdpg.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DPGNotificationLabel(
  val name: String
)
