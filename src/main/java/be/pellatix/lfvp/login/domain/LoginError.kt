package be.pellatix.lfvp.login.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError

sealed class LoginError {
    /**
     * Despite its name, message holds an LfvpError, not text.
     */
    data class TokenExchangeFailed(val message: LfvpError) : LoginError()

    /**
     * The device code of the TV login could not be fetched.
     */
    data object FetchQrFailed : LoginError()

    /**
     * The id token of the login doesn't match the session the app holds.
     */
    data object IdTokenValidation : LoginError()
}
