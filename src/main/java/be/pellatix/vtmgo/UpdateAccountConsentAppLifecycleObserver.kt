/*
 * Refreshes account consent whenever the observed lifecycle resumes: each onResume launches work
 * in the application scope, and the consent update runs only when the authentication check reports
 * a signed-in user.
 */
package be.pellatix.vtmgo

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.privacy.accountconsent.UpdateAccountConsentUseCase

import kotlinx.coroutines.launch

class UpdateAccountConsentAppLifecycleObserver(
    private val applicationScope: ApplicationScopeImpl,
    private val authManager: DefaultAuthenticationRepository,
    private val updateAccountConsentUseCase: UpdateAccountConsentUseCase
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        // The authentication check sits inside the launched coroutine, so the check and the update
        // run asynchronously and onResume returns without waiting for either.
        applicationScope.launch {
            if (authManager.isUserAuthenticated()) {
                updateAccountConsentUseCase.update()
            }
        }
    }
}
