/*
 * Turns Metadata.mergeTrackingMetaData into a function object taking page metadata and a
 * swimlane's tracking response; the merge itself happens entirely in that extension.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.storefront.network.TrackingMetaDataResponse

object DefaultSwimlaneTrackingMetaDataMerger : (StorefrontPage.Metadata, TrackingMetaDataResponse) -> TrackingMetaData {
    override fun invoke(pageMetaData: StorefrontPage.Metadata, swimlaneMetaData: TrackingMetaDataResponse) = pageMetaData.mergeTrackingMetaData(swimlaneMetaData)
}
