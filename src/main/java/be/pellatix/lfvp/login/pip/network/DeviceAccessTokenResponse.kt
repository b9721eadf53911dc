/*
 * Token response in which id_token is optional and access_token is required, with a getter that
 * chooses between them.
 */
package be.pellatix.lfvp.login.pip.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceAccessTokenResponse(
    @Json(name = "id_token")
    val idToken: String?,
    @Json(name = "access_token")
    val accessToken: String
) {
    /**
     * Computed on each access: idToken when it is not null, otherwise accessToken.
     */
    val preferredToken: String
        get() = idToken ?: accessToken
}
