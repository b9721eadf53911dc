/*
 * Combines page-level and item-level tracking data into one TrackingMetaData.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.storefront.network.TrackingMetaDataResponse

/**
 * The item response gives provider and campaign id; the page gives request id, routing group and
 * abGroup.
 */
infix fun StorefrontPage.Metadata.mergeTrackingMetaData(metaData: TrackingMetaDataResponse): TrackingMetaData =
    TrackingMetaData(
        metaData.provider,
        requestId,
        routingGroup,
        abGroup,
        metaData.campaignId,
    )
