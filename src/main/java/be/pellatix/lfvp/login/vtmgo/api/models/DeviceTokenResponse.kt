/*
 * Moshi-parsed device authorization reply with the device code, the user code and the links a user
 * opens to approve the login.
 */
package be.pellatix.lfvp.login.vtmgo.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The interval field is nullable, so a reply without it parses with interval set to null.
 */
@JsonClass(generateAdapter = true)
data class DeviceTokenResponse(
    @Json(name = "device_code")
    val deviceCode: String,
    @Json(name = "user_code")
    val userCode: String,
    @Json(name = "verification_uri")
    val verificationUri: String,
    @Json(name = "verification_uri_complete")
    val completeVerificationUri: String,
    @Json(name = "expires_in")
    val expiresIn: Int,
    @Json(name = "interval")
    val interval: Int?,
)
