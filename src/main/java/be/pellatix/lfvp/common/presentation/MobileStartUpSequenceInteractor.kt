/*
 * Produces the mobile start-up steps as a cold flow of actions, which run in order each time the
 * flow is collected: the offline-mode check, the force-update check, LoadGraph, a profile check
 * for signed-in users, deep-link handling, the push-permission step, then LaunchPrivacyGate. The
 * steps sit in an Arrow either block, so a raise from any ensure step ends the sequence early. The
 * later steps are then skipped, and the flow completes without error because the Either result is
 * dropped.
 */
package be.pellatix.lfvp.common.presentation

import android.content.Intent

import arrow.core.raise.either

import be.pellatix.lfvp.common.presentation.StartUpSequenceInteractor.Action
import be.pellatix.lfvp.common.presentation.StartUpSequenceInteractor.Action.LaunchPrivacyGate
import be.pellatix.lfvp.common.presentation.StartUpSequenceInteractor.Action.LoadGraph
import be.pellatix.lfvp.common.presentation.viewmodel.ShouldEnrollUserForPushesInteractor
import be.pellatix.lfvp.profile.domain.DefaultShouldSelectProfileInteractor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class MobileStartUpSequenceInteractor(
    private val shouldNavigateToOfflineMode: ShouldNavigateToOfflineModeInteractor,
    private val shouldForceUpdateInteractor: ShouldForceUpdateInteractor,
    private val isUserAuthenticated: () -> Boolean,
    private val shouldSelectProfileInteractor: DefaultShouldSelectProfileInteractor,
    private val intentToDeeplinkActionMapper: IntentToDeeplinkActionMapper,
    private val shouldEnrollUserForPushesInteractor: ShouldEnrollUserForPushesInteractor,
) : StartUpSequenceInteractor {
    override fun getStartupActions(
        intent: Intent?,
        isColdLaunch: Boolean,
    ): Flow<Action> =
        flow {
            either<Any, Unit> {
                ensureActivateOfflineMode(shouldNavigateToOfflineMode)
                ensureAppIsUpToDate(shouldForceUpdateInteractor)
                emit(LoadGraph)
                // Read on every collection, so a retried flow sees the current sign-in state.
                if (isUserAuthenticated()) {
                    ensureHasActiveProfile(shouldSelectProfileInteractor, isColdLaunch)
                }
                intentToDeeplinkActionMapper.handleDeeplink(intent)
                ensureRequestPushNotificationPermission(shouldEnrollUserForPushesInteractor)
                emit(LaunchPrivacyGate)
            }
        }
}
