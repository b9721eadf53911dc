package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.TeaserLabel
import be.pellatix.lfvp.storefront.presentation.domain.HeroContent

/**
 * Teaser label mapper used by the continue-watching hero mapper.
 * Maps domain teaser labels to presentation layer hero labels.
 */
object ContinueWatchingTeaserLabelMapper :
    (TeaserLabel) -> HeroContent.Label {

    /**
     * Shares teaserHeroLabelMapper with the other hero mappers, so continue-watching labels differ
     * only if this body stops delegating.
     */
    override operator fun invoke(label: TeaserLabel): HeroContent.Label =
        teaserHeroLabelMapper(label)
}
