/*
 * Sends a top banner's my-list click to the click notifier, then handles the returned result.
 */
package be.pellatix.lfvp.storefront.presentation

import be.pellatix.lfvp.storefront.domain.Swimlane

internal suspend fun StorefrontViewModel.handleTopBannerMyListButtonClick(topBanner: Swimlane.TopBanner) {
    // Both callbacks passed here are no-op lambdas.
    val result = clickNotifier.onBannerLikeMyListClicked(topBanner.teaser, { _, _ -> }, { _, _ -> })
    handleBannerLikeMyListButtonClicked(result)
}
