package be.pellatix.lfvp.login.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The tokens the OIDC provider returned for the login, handed from OidcLoginActivity to its caller
 * (the TV device flow gives neither expiry nor refresh token).
 */
@Parcelize
data class OidcTokens(
    val accessToken: String,
    val accessTokenExpirationTimeMillis: Long?,
    val idToken: String,
    val refreshToken: String?,
) : Parcelable
