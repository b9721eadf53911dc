/*
 * Holds the token set from a successful device poll. The outer class only groups Success, whose
 * four JSON keys map to camel-case properties.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

internal class DevicePollResponse {
    @JsonClass(generateAdapter = true)
    data class Success(
        @Json(name = "access_token") val accessToken: String,
        @Json(name = "refresh_token") val refreshToken: String,
        @Json(name = "userinfo_token") val userinfoToken: String,
        @Json(name = "id_token") val idToken: String,
    )
}
