package be.pellatix.lfvp.storefront.domain

import arrow.core.NonEmptyList
import be.pellatix.lfvp.storefront.api.StorefrontCallbacks

class DomainMapper {

    /**
     * A storefront page and the errors of the rows that were left out of it.
     */
    data class StorefrontResult(
        val errors: List<String>,
        val storefrontPage: StorefrontPage,
    )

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
