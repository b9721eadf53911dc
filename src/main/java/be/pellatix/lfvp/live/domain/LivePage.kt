/*
 * Holds the linear channels of a live page plus an optional marketing overlay.
 */
package be.pellatix.lfvp.live.domain

import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay

data class LivePage(
    val linearChannels: List<LinearChannel>,
    val marketingOverlay: MarketingOverlay?,
)
