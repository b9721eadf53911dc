package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.storefront.network.TrackingMetaDataResponse

/**
 * Merges [StorefrontPage.Metadata] with a [TrackingMetaDataResponse] into tracking metadata.
 */
internal val MyListRowTrackingMetaDataMerger =
  { metadata: StorefrontPage.Metadata, response: TrackingMetaDataResponse ->
    metadata mergeTrackingMetaData response
  }
