package be.pellatix.lfvp.details.presentation

import androidx.work.impl.WorkLauncherImpl

import arrow.core.Either

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.designsystem.`InputKt$$ExternalSyntheticLambda1`
import be.pellatix.lfvp.details.domain.Button
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details

/**
 * The primary button click is logged before authentication is checked, so it is recorded even when
 * the user is not let through to play.
 */
internal suspend fun DefaultDetailsViewModel.handlePlayButtonClick(play: Button.Play) {
    val cached = cachedDetails
    val either: Either<DetailError, Details> =
        if (cached != null) Either.Right(cached) else Either.Left(DetailError.NoCachedItem)
    when (either) {
        is Either.Right -> {
            val details = either.value
            val assetId = details.id

            val analytics = callbacks.mScrollEventAdapter as WorkLauncherImpl
            (analytics.processor as FirebaseAnalyticsEventTracker).logDetailsPrimaryButtonClickEvent(
                play.label,
                assetId,
            )

            // An action returned by ensureAuthenticated is emitted. A null result emits nothing
            // from here.
            ensureAuthenticatedActionInteractor.ensureAuthenticated(
                details,
                `InputKt$$ExternalSyntheticLambda1`(3, this, details),
            )?.let { _actions.emit(it) }
        }
        is Either.Left -> handleFailure(either.value)
    }
}
