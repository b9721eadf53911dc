/*
 * Runs the QR login flow: refresh fetches a device token, shows it, then waits on the device-code
 * check, and a timeout restarts the cycle with a fresh token. The screen draws from viewState and
 * collects action for one-off outcomes, an error message or success.
 */
package be.pellatix.lfvp.login.presentation.qr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.pellatix.lfvp.login.data.DeviceTokenDataSource
import be.pellatix.lfvp.login.domain.CheckDeviceCodeInteractor
import be.pellatix.lfvp.login.domain.CheckDeviceTokenResult
import be.pellatix.lfvp.login.domain.LoginError
import be.pellatix.lfvp.login.domain.OidcTokenHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class QrLoginViewModel(
    private val deviceTokenDataSource: DeviceTokenDataSource,
    private val clientId: String,
    private val viewStateMaker: QrLoginViewStateMaker,
    private val checkDeviceCodeInteractor: CheckDeviceCodeInteractor,
    private val oidcTokenHandler: OidcTokenHandler
) : ViewModel() {

    /**
     * Holds the current fetch-and-check coroutine so that a new refresh cancels the old cycle
     * before starting its own.
     */
    private var pollTokenJob: Job? = null
    private val _viewState = MutableStateFlow<QrLoginViewState>(QrLoginViewState.Loading)
    val viewState = _viewState

    /**
     * Has no replay, so an action emitted while nothing collects is dropped.
     */
    private val _action = MutableSharedFlow<QrLoginAction>()
    val action = _action

    fun refresh() {
        loadCode()
    }

    /**
     * Shows a new device code and polls until the user confirmed it; an expired code is replaced by
     * a new one. The confirmed login goes through the LFVP token exchange.
     */
    private fun loadCode() {
        pollTokenJob?.cancel()
        pollTokenJob = viewModelScope.launch {
            _viewState.value = QrLoginViewState.Loading
            // A failed fetch emits FetchQrFailed and ends the cycle, leaving the view state at
            // Loading.
            val deviceToken = deviceTokenDataSource.getDeviceToken(clientId).getOrNull()
                ?: return@launch _action.emit(QrLoginAction.ShowGeneralErrorMessage(LoginError.FetchQrFailed))
            _viewState.value = viewStateMaker.makeViewState(deviceToken)
            // Suspends until the device-code check returns Success, Failure or TimedOut, passing
            // on the token's interval and expiry.
            when (val result = checkDeviceCodeInteractor.validateDeviceCode(deviceToken.deviceCode, deviceToken.interval, deviceToken.expiresIn)) {
                is CheckDeviceTokenResult.Success -> oidcTokenHandler.handleOidcTokens(result.oidcTokens).fold(
                    { _action.emit(QrLoginAction.ShowGeneralErrorMessage(it)) },
                    { _action.emit(QrLoginAction.Success) },
                )
                is CheckDeviceTokenResult.Failure ->
                    _action.emit(QrLoginAction.ShowGeneralErrorMessage(LoginError.TokenExchangeFailed(result.lfvpError)))
                // The nested call cancels this job, which ends here anyway, and stores the new job
                // in pollTokenJob.
                CheckDeviceTokenResult.TimedOut -> loadCode()
            }
        }
    }
}
