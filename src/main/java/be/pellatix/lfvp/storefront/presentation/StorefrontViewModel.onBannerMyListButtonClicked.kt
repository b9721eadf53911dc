/*
 * Handles a tap on a banner's my-list button by launching a coroutine in the view model scope,
 * which gets a click action from clickNotifier and hands it on.
 */
package be.pellatix.lfvp.storefront.presentation

import androidx.lifecycle.viewModelScope

import be.pellatix.lfvp.storefront.domain.Swimlane

import kotlinx.coroutines.launch

internal fun StorefrontViewModel.onBannerMyListButtonClicked(swimlane: Swimlane.Banner) {
    viewModelScope.launch {
        // Both callbacks passed here do nothing with their two arguments.
        val clickAction = clickNotifier.onBannerLikeMyListClicked(
            swimlane.teaser,
            { _, _ -> },
            { _, _ -> },
        )
        handleBannerLikeMyListButtonClicked(clickAction)
    }
}
