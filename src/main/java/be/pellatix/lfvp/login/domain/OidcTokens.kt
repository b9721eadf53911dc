package be.pellatix.lfvp.login.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The tokens the OIDC provider returned for the login, handed from OidcLoginActivity to its caller.
 */
@Parcelize
data class OidcTokens(
    val accessToken: String,
    val accessTokenExpirationTimeMillis: Long,
    val idToken: String,
    val refreshToken: String,
) : Parcelable
