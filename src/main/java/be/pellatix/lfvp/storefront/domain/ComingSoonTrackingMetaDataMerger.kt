/*
 * Wraps Metadata.mergeTrackingMetaData as a function value taking page metadata and a coming-soon
 * tracking response and returning TrackingMetaData.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.storefront.network.TrackingMetaDataResponse

object ComingSoonTrackingMetaDataMerger : (StorefrontPage.Metadata, TrackingMetaDataResponse) -> TrackingMetaData {
    override fun invoke(pageMetaData: StorefrontPage.Metadata, comingSoonMetaData: TrackingMetaDataResponse) = pageMetaData.mergeTrackingMetaData(comingSoonMetaData)
}
