/*
 * Payload that pairs an idToken string with a nested DeviceTokenRequest object.
 */
package be.pellatix.lfvp.login.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenRequest(
    val idToken: String,
    val device: DeviceTokenRequest
)
