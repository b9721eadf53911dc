/*
 * Holds the parsed reply to the device login start call; the outer class has no members and only
 * namespaces Success, whose six fields are all required.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class StartDeviceLoginResponse {
    @JsonClass(generateAdapter = true)
    data class Success(
        @Json(name = "verification_uri_complete") val verificationUriComplete: String,
        @Json(name = "verification_uri") val verificationUri: String,
        @Json(name = "user_code") val userCode: String,
        @Json(name = "device_code") val deviceCode: String,
        val interval: Int,
        @Json(name = "expires_in") val expiresIn: Int,
    )
}
