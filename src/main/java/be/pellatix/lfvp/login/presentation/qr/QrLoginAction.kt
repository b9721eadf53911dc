package be.pellatix.lfvp.login.presentation.qr

import be.pellatix.lfvp.login.domain.LoginError

/**
 * What the TV login screen does once the device login ends.
 */
sealed interface QrLoginAction {
    data object Success : QrLoginAction

    data class ShowGeneralErrorMessage(val loginError: LoginError) : QrLoginAction
}
