/*
 * Holds a deviceRegistrationId and rootEventTimestamp, both required non-null strings.
 */
package be.pellatix.lfvp.pushnotificationdpg.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DPGNotificationRegisterResponse(
    val deviceRegistrationId: String,
    val rootEventTimestamp: String
)
