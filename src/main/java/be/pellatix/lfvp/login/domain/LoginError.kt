package be.pellatix.lfvp.login.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError

sealed class LoginError {
    /**
     * Despite its name, message holds an LfvpError, not text.
     */
    data class TokenExchangeFailed(val message: LfvpError) : LoginError()
}
