package be.pellatix.lfvp.storefront.domain

import arrow.core.NonEmptyList
import be.pellatix.lfvp.storefront.api.StorefrontCallbacks

class DomainMapper {

    /**
     * teasers is a NonEmptyList, so every result holds at least one teaser.
     */
    data class SwimlaneDetailResult(
        val id: String,
        val title: String,
        val teasers: NonEmptyList<Teaser>,
        val metaData: StorefrontCallbacks.Metadata,
    )
}
