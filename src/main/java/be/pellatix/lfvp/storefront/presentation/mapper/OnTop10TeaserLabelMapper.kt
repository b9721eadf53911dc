package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.TeaserLabel
import be.pellatix.lfvp.storefront.presentation.domain.HeroContent

/**
 * Teaser label mapper used by the top-10 hero mapper.
 * Maps domain teaser labels to presentation layer hero labels.
 */
object OnTop10TeaserLabelMapper :
    (TeaserLabel) -> HeroContent.Label {

    /**
     * Reuses teaserHeroLabelMapper, so top-10 labels follow any change made to the shared
     * function.
     */
    override operator fun invoke(label: TeaserLabel): HeroContent.Label =
        teaserHeroLabelMapper(label)
}
