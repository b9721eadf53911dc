/*
 * Builds the coming-soon teaser view state from a domain teaser, keeping the source teaser
 * alongside its copied detail id, title and image URLs.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.mapper.ComingSoonLabelMapper

/**
 * The label mapper is a parameter, so the caller decides how the teaser's top and from labels
 * become display text.
 */
internal val ComingSoonTeaserViewStateMapper: (Swimlane.ComingSoon.Teaser, ComingSoonLabelMapper) -> TeaserViewState.ComingSoon =
    { teaser, comingSoonLabelMapper ->
        TeaserViewState.ComingSoon(
            teaser.detailId,
            teaser,
            teaser.title,
            teaser.imageUrl,
            teaser.overlayImageUrl,
            comingSoonLabelMapper.map(
                teaser.label.topLabel,
                teaser.label.fromLabel
            )
        )
    }
