/*
 * An emphasized teaser label becomes a Highlighted hero label and any other becomes Regular, with
 * the text kept as it is.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.TeaserLabel
import be.pellatix.lfvp.storefront.presentation.domain.HeroContent

fun teaserHeroLabelMapper(label: TeaserLabel): HeroContent.Label =
    if (label.emphasized) HeroContent.Label.Highlighted(label.text) else HeroContent.Label.Regular(label.text)
