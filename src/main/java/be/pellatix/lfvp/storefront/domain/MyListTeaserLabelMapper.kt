package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.storefront.network.TeaserLabelResponse

/**
 * From [TeaserLabelResponse] to [TeaserLabel].
 */
internal val MyListTeaserLabelMapper: (TeaserLabelResponse) -> TeaserLabel = ::teaserLabelMapper
