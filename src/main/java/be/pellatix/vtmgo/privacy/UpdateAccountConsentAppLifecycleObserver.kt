/*
 * Each time the app resumes, this launches a coroutine in the application scope that runs the
 * account consent update, but only if the user is logged in at that moment.
 */
package be.pellatix.vtmgo.privacy

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import auth.AuthManager

import consent.UpdateAccountConsentUseCase

import coroutines.AppScope
import coroutines.launch

internal class UpdateAccountConsentAppLifecycleObserver(
    private val applicationScope: AppScope,
    private val authManager: AuthManager,
    private val updateAccountConsentUseCase: UpdateAccountConsentUseCase
) : DefaultLifecycleObserver
{

    override fun onResume(owner: LifecycleOwner) {
        applicationScope.launch {
            if(authManager.isLoggedIn()) {
                updateAccountConsentUseCase()
            }
        }
    }
}
