/*
 * Fans each login event out to a list of callbacks, synchronously and in list order; with an empty
 * list every event is a no-op.
 */
package be.pellatix.lfvp.components.login

import be.pellatix.lfvp.login.api.LoginCallbacks
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.OidcTokens

/**
 * Hands each login event to every one of [delegates], in their order.
 */
class DelegatingLoginCallbacks(private val delegates: List<LoginCallbacks>) : LoginCallbacks {
    /**
     * A delegate that throws stops the later ones from hearing that event.
     */
    override fun onOidcTokensReceived(tokens: OidcTokens) = delegates.forEach { it.onOidcTokensReceived(tokens) }

    override fun onLfvpLoginSucceeded(authData: AuthData) = delegates.forEach { it.onLfvpLoginSucceeded(authData) }

    override fun onLogoutSucceeded() = delegates.forEach { it.onLogoutSucceeded() }
}
