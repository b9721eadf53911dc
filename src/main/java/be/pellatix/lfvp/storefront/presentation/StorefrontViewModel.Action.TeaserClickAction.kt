package be.pellatix.lfvp.storefront.presentation

import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler

/**
 * Carries the click target resolved by the domain handler to the view.
 */
data class TeaserClickAction(val action: SwimlaneItemClickHandler.Action) : StorefrontViewModel.Action()
