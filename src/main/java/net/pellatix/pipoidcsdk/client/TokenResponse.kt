/*
 * Holds the access, refresh and ID token strings, read from snake_case JSON keys, all three
 * required.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenResponse(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "id_token") val idToken: String,
)
