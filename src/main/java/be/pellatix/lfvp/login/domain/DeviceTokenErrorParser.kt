package be.pellatix.lfvp.login.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError

sealed class DeviceTokenErrorParser {
    sealed class Result {
        sealed class Validation : Result() {
            /**
             * Adding a cause breaks every exhaustive when over Cause that has no else branch.
             */
            enum class Cause { ACCESS_DENIED, AUTHORIZATION_PENDING, SLOW_DOWN, EXPIRED_TOKEN }
        }
        data class Lfvp(val error: LfvpError) : Result()
    }
}
