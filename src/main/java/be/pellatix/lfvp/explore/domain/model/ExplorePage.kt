/*
 * Pairs an explore page's rows with the tracking metadata that goes with them.
 */
package be.pellatix.lfvp.explore.domain.model

import be.pellatix.lfvp.domain.tracking.TrackingMetaData

data class ExplorePage(
    val rows: List<ExploreRow>,
    val metaData: TrackingMetaData,
)
