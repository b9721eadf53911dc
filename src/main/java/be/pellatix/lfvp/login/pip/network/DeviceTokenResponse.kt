package be.pellatix.lfvp.login.pip.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import be.pellatix.lfvp.login.domain.DeviceToken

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
    val interval: Int?
) {
    fun toDomain(): DeviceToken {
        // Multiplying by the Long 1000L widens the value before the product is taken, so an
        // expiresIn of 600 gives 600000 ms with no Int overflow.
        val expiresInMs = expiresIn * 1000L
        // Poll every 2 seconds when the server sends no interval
        val intervalMs = (interval ?: 2) * 1000L
        // The arguments are positional, so their order has to follow DeviceToken's constructor:
        // codes, then URIs, then the two durations.
        return DeviceToken(
            deviceCode,
            userCode,
            verificationUri,
            completeVerificationUri,
            expiresInMs,
            intervalMs
        )
    }

    companion object
}
