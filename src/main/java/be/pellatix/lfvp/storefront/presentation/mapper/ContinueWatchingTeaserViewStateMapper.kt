/*
 * Converts a continue-watching swimlane teaser into its view state: the object is a function-typed
 * entry point that hands the teaser to the top-level function, which derives a subtitle, a
 * progress fraction and a blocking-overlay flag before building the view state.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

import arrow.core.Either
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/**
 * Continue-watching teaser view state mapper.
 * Maps continue-watching swimlane teasers to presentation layer view states.
 */
object ContinueWatchingTeaserViewStateMapper :
    (Swimlane.ContinueWatching.Teaser) -> TeaserViewState.ContinueWatching {

    override operator fun invoke(teaser: Swimlane.ContinueWatching.Teaser): TeaserViewState.ContinueWatching =
        continueWatchingTeaserToTeaserViewStateContinueWatching(teaser)
}

fun continueWatchingTeaserToTeaserViewStateContinueWatching(
    teaser: Swimlane.ContinueWatching.Teaser,
): TeaserViewState.ContinueWatching {
    // The label comes before the availability label, and null entries are dropped.
    val labels = listOfNotNull(teaser.label, teaser.availabilityLabel)
    // Labels "A" and "B" give "A B"; with no labels the subtitle is null rather than an empty
    // string.
    val subtitle = if (labels.isEmpty()) null else labels.joinToString(" ")
    // Turns a percentage into a fraction, so 45 becomes 0.45; values are not clamped.
    val progress = teaser.userProgressPercentage / 100.0f
    // Only a Right holding a non-null overlay counts as blocking; a Left counts as no overlay.
    val hasBlockingOverlay =
        when (val blockingOverlay = teaser.blockingOverlay) {
            is Either.Right -> blockingOverlay.value != null
            is Either.Left -> false
        }
    return TeaserViewState.ContinueWatching(
        teaser.detailId,
        teaser,
        teaser.title,
        teaser.imageUrl,
        teaser.overlayImageUrl,
        subtitle,
        progress,
        hasBlockingOverlay,
    )
}
