/*
 * Builds a Swimlane.ContinueWatching from a continue-watching row response. Tracking metadata is
 * merged from the page and the row, and teasers are deduplicated by detail id, with the repeats
 * logged under the row id. Each remaining teaser is copied field by field while its blocking
 * overlay is looked up in the supplied overlay list.
 */
package be.pellatix.lfvp.storefront.domain

import arrow.core.Either
import be.pellatix.lfvp.common.logDuplicates
import be.pellatix.lfvp.common.DistinctPartitionResult
import be.pellatix.lfvp.details.domain.Overlay
import be.pellatix.lfvp.storefront.network.RowResponse

fun continueWatchingRowMapper(
    continueWatching: RowResponse.ContinueWatching,
    storefrontMetadata: StorefrontPage.Metadata,
    overlays: List<Overlay>,
): Swimlane.ContinueWatching {
    val trackingMetaData = storefrontMetadata.mergeTrackingMetaData(continueWatching.metaData)

    // The first teaser per detail id is kept, later ones are reported as duplicates
    val seenDetailIds = HashSet<String>()
    val distinctTeasers = ArrayList<RowResponse.ContinueWatching.Teaser>()
    val duplicateTeasers = ArrayList<RowResponse.ContinueWatching.Teaser>()
    for (teaser in continueWatching.teasers) {
        // HashSet.add returns false for an id already present, so one pass splits the teasers; for
        // detail ids A, B, A the distinct list is A, B and the duplicate list is A, with the input
        // order kept.
        if (seenDetailIds.add(teaser.detailId)) {
            distinctTeasers.add(teaser)
        } else {
            duplicateTeasers.add(teaser)
        }
    }

    // The duplicates are only passed to logging; they never reach the resulting swimlane.
    DistinctPartitionResult(distinctTeasers, duplicateTeasers).logDuplicates(continueWatching.id)

    val teasers = distinctTeasers.map { teasers ->
        val overlay = overlays.find {
            it.id == teasers.blockingOverlayId
        }

        val blockingOverlayId = teasers.blockingOverlayId
        // A missing overlay becomes a Left carrying an error message only when the teaser names an
        // overlay id; otherwise the result is a Right holding the found overlay or null.
        val blockingOverlay = if (blockingOverlayId != null && overlay == null) {
            Either.Left("Expected to find matching overlay with id: $blockingOverlayId")
        } else {
            Either.Right(overlay)
        }

        Swimlane.ContinueWatching.Teaser(
            trailerId = teasers.trailerId,
            detailId = teasers.detailId,
            playableId = teasers.playableId,
            title = teasers.title,
            titleArtImageUrl = teasers.titleArtImageUrl,
            imageUrl = teasers.imageUrl,
            overlayImageUrl = teasers.overlayImageUrl,
            userProgressPercentage = teasers.userProgressPercentage,
            playerPositionSeconds = teasers.playerPositionSeconds,
            availabilityLabel = teasers.availabilityLabel,
            durationSeconds = teasers.durationSeconds,
            broadcastTimestamp = teasers.broadcastTimestamp,
            label = teasers.label,
            blockingOverlay = blockingOverlay,
            description = teasers.description,
            heroImageUrl = teasers.heroImageUrl,
            labels = teasers.labels.map { teaserLabelMapper(it) },
            premiumProductLogo = teasers.premiumProductLogo?.let { premiumProductLogoResponse ->
                premiumProductLogoMapper(premiumProductLogoResponse)
            },
        )
    }

    return Swimlane.ContinueWatching(
        id = continueWatching.id,
        metaData = trackingMetaData,
        title = continueWatching.title,
        teasers = teasers,
        hasDetail = continueWatching.hasDetail,
    )
}
