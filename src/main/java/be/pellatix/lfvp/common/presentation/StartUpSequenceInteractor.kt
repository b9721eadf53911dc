/*
 * Defines the start-up contract: from the launching intent and whether this is a cold launch, an
 * implementation emits a flow of actions for the caller to carry out in order. Each Action says
 * one thing the app should do next, such as following a deeplink, reporting an error or showing a
 * screen.
 */
package be.pellatix.lfvp.common.presentation

import android.content.Intent

import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.navigation.DeeplinkTrackingInfoExtractor.TrackingInfo
import be.pellatix.lfvp.navigation.vtmgo.VtmGoDeeplinkPage

import kotlinx.coroutines.flow.Flow

interface StartUpSequenceInteractor {
    /**
     * The intent is nullable, so implementations must also handle a launch without one.
     */
    fun getStartupActions(
        intent: Intent?,
        isColdLaunch: Boolean,
    ): Flow<Action>

    /**
     * Action is a plain interface, not sealed, so a when expression over it needs an else branch.
     */
    interface Action {
        // The intent is kept even when no page or tracking info could be derived from it.
        data class Deeplink(
            val intent: Intent,
            val deeplinkPage: VtmGoDeeplinkPage?,
            val trackingInfo: TrackingInfo?,
        ) : Action

        data class Error(val lfvpError: LfvpError) : Action

        data class AccountSharerDetected(val invalid: ValidateAccount.Invalid) : Action

        data object Offline : Action

        data object LoadGraph : Action

        data object SelectProfile : Action

        data object InitializeTvMenu : Action

        data object LaunchLandingPage : Action

        data object RequestNotificationPermission : Action

        data object LaunchPrivacyGate : Action
    }
}
