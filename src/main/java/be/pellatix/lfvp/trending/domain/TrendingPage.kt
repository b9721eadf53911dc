/*
 * Bundles a trending page's items with its tracking data, an optional marketing overlay and
 * detail; the end-of-list item is requested by default.
 */
package be.pellatix.lfvp.trending.domain

import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay

data class TrendingPage(
    val items: List<TrendingItem>,
    val trackingData: TrackingMetaData,
    val marketingOverlay: MarketingOverlay?,
    val detail: TrendingDetail? = null,
    val addEndOfListItem: Boolean = true,
)
