package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.TeaserLabel
import be.pellatix.lfvp.storefront.presentation.domain.HeroContent

/**
 * Teaser label mapper used by the coming-soon hero mapper.
 * Maps domain teaser labels to presentation layer hero labels.
 */
object ComingSoonTeaserLabelMapper :
    (TeaserLabel) -> HeroContent.Label {

    /**
     * Delegates to the shared teaserHeroLabelMapper, so coming-soon labels stay identical to the
     * other hero variants.
     */
    override operator fun invoke(label: TeaserLabel): HeroContent.Label =
        teaserHeroLabelMapper(label)
}
