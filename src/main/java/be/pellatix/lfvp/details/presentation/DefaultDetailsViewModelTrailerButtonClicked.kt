package be.pellatix.lfvp.details.presentation

import arrow.core.raise.either
import arrow.core.raise.ensureNotNull

import be.pellatix.vtmgo.common.domain.player.PlayableAsset
import be.pellatix.lfvp.details.domain.DetailError

internal suspend fun DefaultDetailsViewModel.trailerButtonClicked(trailerLabel: String) =
    either {
        ensureNotNull(cachedDetails) { DetailError.NoCachedItem }
    }.onRight { details ->
        val assetId = details.id
        // The click is logged even when no trailer can be played.
        callbacks.analytics.eventTracker.logDetailsPrimaryButtonClickEvent(trailerLabel, assetId)
        // With no active trailer id, an error action is emitted instead of navigation.
        val action = details.activeTrailerId?.let { trailerId ->
            DetailsAction.Navigation.PlayTrailerAction(PlayableAsset(trailerId, null))
        } ?: DetailsAction.Error.ShowErrorAction(DetailError.Generic("Can't play trailer"))
        _actions.emit(action)
    }.onLeft { detailError ->
        handleFailure(detailError)
    }
