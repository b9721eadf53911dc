/*
 * Produces the TV start-up steps as a cold flow of actions: the force-update check, LoadGraph, one
 * of two branches chosen by sign-in state, and LaunchPrivacyGate last. Unlike the mobile sequence,
 * it has no offline-mode or push-permission step, and it handles deep links only for signed-in
 * users. A raise from any ensure step inside the either block stops the sequence, and the flow
 * completes without the later actions.
 */
package be.pellatix.lfvp.common.presentation

import android.content.Intent

import arrow.core.raise.either

import be.pellatix.lfvp.common.presentation.StartUpSequenceInteractor.Action
import be.pellatix.lfvp.common.presentation.StartUpSequenceInteractor.Action.InitializeTvMenu
import be.pellatix.lfvp.common.presentation.StartUpSequenceInteractor.Action.LaunchLandingPage
import be.pellatix.lfvp.common.presentation.StartUpSequenceInteractor.Action.LaunchPrivacyGate
import be.pellatix.lfvp.common.presentation.StartUpSequenceInteractor.Action.LoadGraph
import be.pellatix.lfvp.features.limit.account.sharing.LimitAccountSharingAwaiter
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccountInteractor
import be.pellatix.lfvp.profile.domain.DefaultShouldSelectProfileInteractor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class TvStartUpSequenceInteractor(
    private val shouldForceUpdateInteractor: ShouldForceUpdateInteractor,
    private val isUserAuthenticated: () -> Boolean,
    private val shouldSelectProfileInteractor: DefaultShouldSelectProfileInteractor,
    private val validateAccountInteractor: ValidateAccountInteractor,
    private val limitAccountSharingAwaiter: LimitAccountSharingAwaiter,
    private val intentToDeeplinkActionMapper: IntentToDeeplinkActionMapper,
) : StartUpSequenceInteractor {
    override fun getStartupActions(
        intent: Intent?,
        isColdLaunch: Boolean,
    ): Flow<Action> =
        flow {
            either<Any, Unit> {
                ensureAppIsUpToDate(shouldForceUpdateInteractor)
                emit(LoadGraph)
                // Signed-in users must pass the profile and account-sharing checks before the TV
                // menu is initialized and any deep link is handled.
                if (isUserAuthenticated()) {
                    ensureHasActiveProfile(shouldSelectProfileInteractor, isColdLaunch)
                    ensureNotAnAccountSharer(validateAccountInteractor, limitAccountSharingAwaiter)
                    emit(InitializeTvMenu)
                    intentToDeeplinkActionMapper.handleDeeplink(intent)
                } else {
                    // Signed-out users get the landing page emitted before the menu is
                    // initialized.
                    emit(LaunchLandingPage)
                    emit(InitializeTvMenu)
                }
                emit(LaunchPrivacyGate)
            }
        }
}
