/*
 * Start-up checks that each run with a collector of actions and a Raise. A check emits an action
 * for the screen, and the blocking checks then raise to end the sequence early. Offline mode, a
 * failed update check, a missing profile and an error while validating the account all stop it.
 * The push-permission step and the deeplink step never raise to their caller.
 */
package be.pellatix.lfvp.common.presentation

import android.content.Intent

import arrow.core.Either
import arrow.core.raise.Raise
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull

import be.pellatix.lfvp.common.presentation.viewmodel.ShouldEnrollUserForPushesInteractor
import be.pellatix.lfvp.features.limit.account.sharing.LimitAccountSharingAwaiter
import be.pellatix.lfvp.limit.account.sharing.domain.InvalidAccountResult
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccountInteractor
import be.pellatix.lfvp.profile.domain.DefaultShouldSelectProfileInteractor

import kotlinx.coroutines.flow.FlowCollector

context(collector: FlowCollector<StartUpSequenceInteractor.Action>, raise: Raise<Any>)
/**
 * Offline is emitted before the raise, so the collector still gets the action although the
 * sequence stops.
 */
internal suspend fun ensureActivateOfflineMode(offlineModeChecker: ShouldNavigateToOfflineModeInteractor) {
    if (!offlineModeChecker.shouldNavigateToOfflineMode()) {
        return
    }
    collector.emit(StartUpSequenceInteractor.Action.Offline)
    raise.raise("Offline mode")
}

context(collector: FlowCollector<StartUpSequenceInteractor.Action>, raise: Raise<Any>)
internal suspend fun ensureAppIsUpToDate(forceUpdateInteractor: ShouldForceUpdateInteractor) {
    val either = forceUpdateInteractor.shouldUpdate()
    if (either is Either.Left) {
        collector.emit(StartUpSequenceInteractor.Action.Error(either.value))
    }
    // bind raises a Left's error into the outer Raise, ending the sequence right after its Error
    // action was emitted. A Right's value is dropped and the step returns.
    with(raise) { either.bind() }
}

context(collector: FlowCollector<StartUpSequenceInteractor.Action>, raise: Raise<Any>)
internal suspend fun ensureHasActiveProfile(interactor: DefaultShouldSelectProfileInteractor, flag: Boolean) {
    if (!interactor.shouldSelectProfile(flag)) {
        return
    }
    // Like the other blocking steps, this emits its action first and then raises.
    collector.emit(StartUpSequenceInteractor.Action.SelectProfile)
    raise.raise("User should select a profile")
}

context(collector: FlowCollector<StartUpSequenceInteractor.Action>, raise: Raise<Any>)
internal suspend fun ensureNotAnAccountSharer(
    validateAccountInteractor: ValidateAccountInteractor,
    awaiter: LimitAccountSharingAwaiter,
) {
    val either = validateAccountInteractor.validateAccount()
    // A valid account (a Right) needs no action.
    if (either !is Either.Left) {
        return
    }
    when (val value = either.value) {
        is InvalidAccountResult.Error -> {
            collector.emit(StartUpSequenceInteractor.Action.Error(value.error))
            raise.raise("Stopping the start-up flow, something went wrong while fetching the limited account sharing stuff.")
        }
        is InvalidAccountResult.Invalid -> {
            collector.emit(StartUpSequenceInteractor.Action.AccountSharerDetected(value.invalid))
            // An account sharer does not stop the sequence. The step suspends until the awaiter
            // completes, and start-up then goes on.
            awaiter.awaitCompletion()
        }
    }
}

context(collector: FlowCollector<StartUpSequenceInteractor.Action>)
/**
 * This step only emits. It has no Raise in its context, so it can never stop the sequence.
 */
internal suspend fun ensureRequestPushNotificationPermission(enrollInteractor: ShouldEnrollUserForPushesInteractor) {
    if (enrollInteractor.shouldEnrollUserForPushes()) {
        collector.emit(StartUpSequenceInteractor.Action.RequestNotificationPermission)
    }
}

// A raise here is local. It ends only this handler and never reaches the caller: a missing
// intent or an unmapped deeplink silently stops the handling.
context(collector: FlowCollector<StartUpSequenceInteractor.Action>)
internal suspend fun IntentToDeeplinkActionMapper.handleDeeplink(intent: Intent?) {
    either<Unit, Unit> {
        // The intent is checked first, then the mapper's result, which may be null.
        val deeplink = ensureNotNull(map(ensureNotNull(intent) { })) { }
        collector.emit(deeplink)
    }
}
