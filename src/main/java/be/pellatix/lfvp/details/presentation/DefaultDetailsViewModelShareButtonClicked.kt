package be.pellatix.lfvp.details.presentation

import arrow.core.raise.either
import arrow.core.raise.ensureNotNull

import be.pellatix.lfvp.details.domain.DetailError

internal fun DefaultDetailsViewModel.shareButtonClicked() =
    either {
        // With no cached details, nothing is logged and NoCachedItem goes to handleFailure.
        ensureNotNull(cachedDetails) { DetailError.NoCachedItem }
    }.onRight { details ->
        val eventTracker = callbacks.analytics.eventTracker
        // Tags the share event with the detail screen and the cached asset id.
        eventTracker.logEvent(
            eventTracker.analyticsEventFactory.create(
                name = "share",
                parameters = mapOf(
                    "screen_name" to "detail",
                    "screen_asset_id" to details.id,
                ),
            ),
        )
    }.onLeft { detailError ->
        handleFailure(detailError)
    }
