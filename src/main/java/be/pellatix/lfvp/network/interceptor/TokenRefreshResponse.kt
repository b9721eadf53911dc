/*
 * Carries a refresh reply's token, expiresIn value and hashedAccountId, all required.
 */
package be.pellatix.lfvp.network.interceptor

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TokenRefreshResponse(
    val lfvpToken: String,
    val expiresIn: Long,
    val hashedAccountId: String,
)
