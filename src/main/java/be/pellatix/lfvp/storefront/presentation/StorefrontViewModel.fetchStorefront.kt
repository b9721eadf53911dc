package be.pellatix.lfvp.storefront.presentation

import arrow.core.raise.either

import be.pellatix.lfvp.storefront.domain.StorefrontError
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontViewState

private suspend fun StorefrontViewModel.fetchStorefront() {
    // bind stops here on a StorefrontError, so the mapper runs only when a page was fetched.
    either<StorefrontError, StorefrontViewState> {
        val page = fetchStorefrontAndPerformSideEffects(isTv).bind()
        viewStateMapper.addStorefrontPage(currViewState, page, getTvGuideStates())
    }
        .onRight {
            _actions.emit(
                StorefrontViewModel.Action.FullyLoaded,
            )
        }
        .fold(
            { _actions.emit(StorefrontViewModel.Action.ShowErrorAction(it)) },
            { _viewState.emit(it) },
        )
}
