/*
 * Builds a my-list teaser view state from a domain teaser, copying its detail id, title and image
 * URLs and keeping the source teaser.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.mapper.ComingSoonLabelMapper

/**
 * The coming-soon label is optional: without comingSoon data the label is null and the label
 * mapper is not called; otherwise both labels go through the supplied mapper.
 */
internal val MyListTeaserViewStateMapper: (Swimlane.MyList.Teaser, ComingSoonLabelMapper) -> TeaserViewState.MyList =
    { teaser, comingSoonLabelMapper ->
        TeaserViewState.MyList(
            teaser.detailId,
            teaser,
            teaser.title,
            teaser.imageUrl,
            teaser.overlayImageUrl,
            teaser.comingSoon?.let { comingSoon ->
                comingSoonLabelMapper.map(comingSoon.topLabel, comingSoon.fromLabel)
            }
        )
    }
