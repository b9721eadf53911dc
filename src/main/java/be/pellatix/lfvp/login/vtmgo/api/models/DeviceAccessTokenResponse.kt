/*
 * Moshi-parsed token reply where id_token may be absent and parse as null, but access_token must
 * be present.
 */
package be.pellatix.lfvp.login.vtmgo.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceAccessTokenResponse(
    @Json(name = "id_token")
    val idToken: String?,
    @Json(name = "access_token")
    val accessToken: String,
)
