/*
 * Holds the device authorization response: two verification URIs, user and device codes, and the
 * interval and expires_in integers. Every field is required and is mapped from its snake_case JSON
 * name.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DeviceAuthorizeResponse(
    @Json(name = "verification_uri_complete") val verificationUriComplete: String,
    @Json(name = "verification_uri") val verificationUri: String,
    @Json(name = "user_code") val userCode: String,
    @Json(name = "device_code") val deviceCode: String,
    val interval: Int,
    @Json(name = "expires_in") val expiresIn: Int,
)
