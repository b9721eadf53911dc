package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.TeaserLabel
import be.pellatix.lfvp.storefront.presentation.domain.HeroContent

/**
 * Teaser label mapper used by the my-lists hero mapper.
 * Maps domain teaser labels to presentation layer hero labels.
 */
object MyListsTeaserLabelMapper :
    (TeaserLabel) -> HeroContent.Label {

    /**
     * Delegates to teaserHeroLabelMapper, which keeps my-lists labels in step with every other
     * hero variant.
     */
    override operator fun invoke(label: TeaserLabel): HeroContent.Label =
        teaserHeroLabelMapper(label)
}
