package be.pellatix.lfvp.login.api

import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.OidcTokens

/**
 * What the app does around a login: when the OIDC tokens arrive, when the LFVP login succeeded and
 * when the user logged out.
 */
interface LoginCallbacks {
    fun onOidcTokensReceived(tokens: OidcTokens)

    fun onLfvpLoginSucceeded(authData: AuthData)

    fun onLogoutSucceeded()
}
