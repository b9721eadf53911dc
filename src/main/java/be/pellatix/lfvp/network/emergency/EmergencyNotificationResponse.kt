/*
 * Carries an emergency notification's uuid and message from JSON and copies both into the domain
 * EmergencyNotification.
 */
package be.pellatix.lfvp.network.emergency

import com.squareup.moshi.JsonClass

import notification.EmergencyNotification

@JsonClass(generateAdapter = true)
data class EmergencyNotificationResponse(
    val uuid: String,
    val message: String,
) {
    fun toDomain(): EmergencyNotification = EmergencyNotification(uuid = uuid, message = message)
}
