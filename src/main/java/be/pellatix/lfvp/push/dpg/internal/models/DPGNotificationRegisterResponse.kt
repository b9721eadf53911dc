/*
 * Holds the two strings returned after a device registration.
 */
package be.pellatix.lfvp.push.dpg.internal.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DPGNotificationRegisterResponse(
    val deviceRegistrationId: String,
    val rootEventTimestamp: String
)
