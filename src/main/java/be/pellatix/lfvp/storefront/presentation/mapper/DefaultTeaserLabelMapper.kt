package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.TeaserLabel
import be.pellatix.lfvp.storefront.presentation.domain.HeroContent

/**
 * Teaser label mapper used by the default hero mapper.
 * Maps domain teaser labels to presentation layer hero labels.
 */
object DefaultTeaserLabelMapper :
    (TeaserLabel) -> HeroContent.Label {

    /**
     * Uses the same delegation as the other label mappers. As an object, it can be passed wherever
     * the function type is expected.
     */
    override operator fun invoke(label: TeaserLabel): HeroContent.Label =
        teaserHeroLabelMapper(label)
}
