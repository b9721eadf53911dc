package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.marketingmodels.domain.MarketingCallToAction

/**
 * The marketing message shown at the top of a storefront page.
 */
data class MarketingTopOfScreen(
    val id: String,
    val title: String,
    val byline: String?,
    val callToAction: MarketingCallToAction,
    val campaignId: String,
)
