package be.pellatix.lfvp.login.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError

sealed class CheckDeviceTokenResult {
    /**
     * Wraps the LfvpError that made a device-token check fail.
     */
    data class Failure(val lfvpError: LfvpError) : CheckDeviceTokenResult()

    /**
     * The user confirmed the device: the provider's tokens.
     */
    data class Success(val oidcTokens: OidcTokens) : CheckDeviceTokenResult()

    /**
     * The device code expired before the user confirmed it.
     */
    data object TimedOut : CheckDeviceTokenResult()
}
