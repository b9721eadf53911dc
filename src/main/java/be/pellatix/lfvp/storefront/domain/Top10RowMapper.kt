/*
 * Builds the domain Top10 swimlane from a network row. It merges page metadata with the row's
 * tracking metadata, keeps the first teaser per detail id in row order and logs the rest under the
 * row id. It then maps each kept teaser field by field. The merge, label and logo mappers are
 * parameters with defaults, so they can be replaced.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.common.logDuplicates

import be.pellatix.lfvp.common.DistinctPartitionResult
import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.storefront.network.PremiumProductLogoResponse
import be.pellatix.lfvp.storefront.network.RowResponse
import be.pellatix.lfvp.storefront.network.TeaserLabelResponse
import be.pellatix.lfvp.storefront.network.TrackingMetaDataResponse

fun top10RowMapper(
    top10: RowResponse.Top10, storefrontMetadata: StorefrontPage.Metadata,
    mergeMetaData: (StorefrontPage.Metadata, TrackingMetaDataResponse) -> TrackingMetaData =
        StorefrontPage.Metadata::mergeTrackingMetaData,
    labelMapper: (TeaserLabelResponse) -> TeaserLabel = ::teaserLabelMapper,
    logoMapper: (PremiumProductLogoResponse) -> PremiumProductLogo =
        ::premiumProductLogoMapper
): Swimlane.Top10 {
    val trackingMetaData = mergeMetaData(storefrontMetadata, top10.metaData)
    // Keep only the first teaser per detail id, collect the rest as duplicates
    val seenDetailIds = HashSet<String>()
    val uniqueTeasers = ArrayList<RowResponse.Top10.Teaser>()
    val duplicates = ArrayList<RowResponse.Top10.Teaser>()
    for (teaser in top10.teasers) {
        // HashSet.add returns false for an id already seen; for ids A, B, A, C the kept teasers
        // are A, B, C and the second A becomes a duplicate.
        if (seenDetailIds.add(teaser.detailId)) {
            uniqueTeasers.add(teaser)
        } else {
            duplicates.add(teaser)
        }
    }
    // Runs before mapping, so dropped teasers are reported even though they never reach the
    // swimlane.
    DistinctPartitionResult(uniqueTeasers, duplicates).logDuplicates(top10.id)
    return Swimlane.Top10(top10.id, trackingMetaData, top10.title,
        uniqueTeasers.map {
            // Arguments are positional, so their order must match the Teaser constructor; every
            // label is mapped, and the logo is mapped only when present, otherwise null.
            Swimlane.Top10.Teaser(
                it.trailerId, it.detailId, it.title, it.titleArtImageUrl, it.portraitImageUrl,
                it.portraitOverlayImageUrl, it.description, it.heroImageUrl,
                it.labels.map(labelMapper), it.premiumProductLogo?.let(logoMapper)
            )
        }
    )
}
