package be.pellatix.lfvp.login.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError

sealed class CheckDeviceTokenResult {
    /**
     * Wraps the LfvpError that made a device-token check fail.
     */
    data class Failure(val lfvpError: LfvpError) : CheckDeviceTokenResult()
}
