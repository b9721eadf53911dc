package be.pellatix.lfvp.details.presentation

import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import arrow.core.raise.recover

import be.pellatix.lfvp.details.domain.Button
import be.pellatix.lfvp.details.domain.DetailError

import timber.log.Timber

internal suspend fun DefaultDetailsViewModel.upsellButtonClicked() =
    either {
        ensureNotNull(cachedDetails) { DetailError.NoCachedItem }
    }.onRight { details ->
        // A missing button or overlay silently ends the action
        recover({
            // The Unit raised here is swallowed by the empty recover handler, so the function
            // returns normally.
            val primaryButton = ensureNotNull(details.primaryButton) { Unit }
            // Only Overlay and UpsellUrl emit an action. TvodUpsell and Play just log an error.
            when (primaryButton) {
                is Button.TvodUpsell,
                is Button.Play,
                -> Timber.e(Exception("Invalid case should not happen"))
                is Button.Overlay -> _actions.emit(
                    DetailsAction.Navigation.ShowOverlay(
                        overlay = ensureNotNull(primaryButton.overlay) { Unit },
                        details = details,
                    ),
                )
                is Button.UpsellUrl -> _actions.emit(
                    DetailsAction.Navigation.OpenUpsellUrl(
                        url = primaryButton.content,
                    ),
                )
            }
        }) { }
    }.onLeft { detailError ->
        handleFailure(detailError)
    }
