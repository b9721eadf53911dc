/*
 * Converts a default swimlane teaser into its view state, copying its fields and keeping the whole
 * domain teaser alongside them.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

object DefaultTeaserMapper : (Swimlane.Default.Teaser) -> TeaserViewState.Default {
    /**
     * The arguments are positional, so their order must match the TeaserViewState.Default
     * constructor.
     */
    override fun invoke(teaser: Swimlane.Default.Teaser): TeaserViewState.Default =
        TeaserViewState.Default(teaser.detailId, teaser, teaser.title, teaser.imageUrl, teaser.overlayImageUrl)
}
