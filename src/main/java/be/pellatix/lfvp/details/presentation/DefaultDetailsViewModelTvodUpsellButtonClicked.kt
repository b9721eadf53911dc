package be.pellatix.lfvp.details.presentation

import arrow.core.raise.either
import arrow.core.raise.ensureNotNull

import be.pellatix.lfvp.details.domain.Button
import be.pellatix.lfvp.details.domain.DetailError

internal suspend fun DefaultDetailsViewModel.tvodUpsellButtonClicked(button: Button.TvodUpsell) =
    either {
        // Cached details supply the asset id, my-list state and name for the upsell screen.
        ensureNotNull(cachedDetails) { DetailError.NoCachedItem }
    }.onRight {
        // Title and URL come from the clicked button, not from the cached details.
        _actions.emit(
            DetailsAction.Navigation.OpenTvodUpsell(
                tvodUpsellArg = TvodUpsellFragment.Arg(
                    button.title,
                    button.url,
                    it.id,
                    it.addedToMyList,
                    it.name,
                ),
            ),
        )
    }.onLeft { detailError ->
        handleFailure(detailError)
    }
