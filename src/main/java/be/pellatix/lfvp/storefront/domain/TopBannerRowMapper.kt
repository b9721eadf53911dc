/*
 * Wraps Metadata.mergeTrackingMetaData as a function object whose type matches the mergeMetaData
 * parameter that row mappers take, so it can be passed wherever that merge is expected.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.storefront.network.TrackingMetaDataResponse

internal object TopBannerMetaDataMerger : (StorefrontPage.Metadata, TrackingMetaDataResponse) -> TrackingMetaData {
    override fun invoke(metadata: StorefrontPage.Metadata, trackingMetaData: TrackingMetaDataResponse) =
        metadata.mergeTrackingMetaData(trackingMetaData)
}
