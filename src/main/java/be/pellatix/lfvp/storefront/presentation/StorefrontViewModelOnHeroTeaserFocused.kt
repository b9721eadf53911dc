package be.pellatix.lfvp.storefront.presentation

import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import kotlinx.coroutines.flow.update

/** The hero shows the teaser in focus. */
internal fun StorefrontViewModel.onHeroTeaserFocused(teaser: TeaserViewState) {
    _viewState.update { it.copy(heroContent = viewStateMapper.heroContentViewstateMapper(teaser)) }
}

/** Focus left the hero's rows (a banner, a billboard, a springboard or the TV guide): the hero shows nothing. */
internal fun StorefrontViewModel.onHeroTeaserUnfocused() {
    _viewState.update { it.copy(heroContent = null) }
}
