/*
 * Domain model of one storefront page, holding its swimlanes together with optional marketing
 * content.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay

data class StorefrontPage(
    val title: String,
    val marketingOverlay: MarketingOverlay?,
    val marketingTopOfScreen: MarketingTopOfScreen?,
    val swimlanes: List<Swimlane>,
    val showAllThreshold: Int,

    ) {
    /**
     * Per-page request data with all-nullable fields, merged into each row's tracking data by the
     * row mappers.
     */
    data class Metadata(
        val requestId: String?,
        val routingGroup: String?,
        val abGroup: String?,
    )
}
