package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.TeaserLabel
import be.pellatix.lfvp.storefront.presentation.domain.HeroContent

/**
 * Teaser label mapper used by the live hero mapper.
 * Maps domain teaser labels to presentation layer hero labels.
 */
object LiveTeaserLabelMapper :
    (TeaserLabel) -> HeroContent.Label {

    /**
     * Reuses teaserHeroLabelMapper, so live heroes get no label handling of their own.
     */
    override operator fun invoke(label: TeaserLabel): HeroContent.Label =
        teaserHeroLabelMapper(label)
}
