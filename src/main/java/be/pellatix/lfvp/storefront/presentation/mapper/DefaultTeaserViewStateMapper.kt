package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/**
 * Default teaser view state mapper for domain to UI conversion.
 * Maps default swimlane teasers to presentation layer TeaserViewState.Default.
 */
object DefaultTeaserViewStateMapper :
    (Swimlane.Default.Teaser) -> TeaserViewState.Default {

    /**
     * Arguments are positional, so their order must match the TeaserViewState.Default constructor.
     * The whole teaser is passed alongside fields copied from it.
     */
    override operator fun invoke(teaser: Swimlane.Default.Teaser): TeaserViewState.Default =
        TeaserViewState.Default(
            teaser.detailId,
            teaser,
            teaser.title,
            teaser.imageUrl,
            teaser.overlayImageUrl
        )
}
