/*
 * Forwards every LoginCallbacks member to the shared delegate and overrides only the
 * successful-login callback, adding a consent update on TV devices once the delegate has handled
 * the login.
 */
package be.pellatix.vtmgo.components.login

import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.common.DeviceInfoProvider
import be.pellatix.lfvp.components.login.DefaultLoginCallbacks
import be.pellatix.lfvp.login.api.LoginCallbacks
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.privacy.accountconsent.UpdateAccountConsentUseCase

import kotlinx.coroutines.launch

internal class VtmGoLoginCallbacks(
    private val applicationScope: ApplicationScopeImpl,
    private val deviceinfoProvider: DeviceInfoProvider,
    private val updateAccountConsentUseCase: UpdateAccountConsentUseCase,
    private val delegate: DefaultLoginCallbacks,
) : LoginCallbacks by delegate {

    override fun onLfvpLoginSucceeded(authData: AuthData) {
        delegate.onLfvpLoginSucceeded(authData)

        if (deviceinfoProvider.isTv()) {
            // The update is launched on the application scope rather than awaited, so this
            // callback returns without waiting for it.
            applicationScope.launch {
                updateAccountConsentUseCase.update()
            }
        }
    }
}
