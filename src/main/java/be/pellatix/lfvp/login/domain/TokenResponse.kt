/*
 * Token reply with a required token, expiry and user info, and an optional hashed account id.
 */
package be.pellatix.lfvp.login.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenResponse(
    val lfvpToken: String,
    val expiresIn: Long,
    val hashedAccountId: String?,
    val userInfo: UserInfoResponse,
)
