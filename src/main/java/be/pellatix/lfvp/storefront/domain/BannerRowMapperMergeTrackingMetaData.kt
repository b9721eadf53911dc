/*
 * Exposes StorefrontPage.Metadata's mergeTrackingMetaData as a function object that takes the
 * metadata and a tracking response and returns merged TrackingMetaData.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.storefront.network.TrackingMetaDataResponse

object BannerRowMapperMergeTrackingMetaData : (StorefrontPage.Metadata, TrackingMetaDataResponse) -> TrackingMetaData by StorefrontPage.Metadata::mergeTrackingMetaData
