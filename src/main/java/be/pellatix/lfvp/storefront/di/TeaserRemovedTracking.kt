/*
 * Sends one analytics event for each teaser removed in edit mode, tagged with the screen name the
 * listener was built with. The two handlers differ only in the event name and the order of the
 * params.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.TeaserInEditModeHandler

/**
 * Tracks each teaser removed in edit mode, on the screen it was removed from (the listener branch
 * of the merged zzcw).
 */
internal class TeaserRemovedTracking(
    private val storefrontCallbacks: DefaultStorefrontCallbacks,
    private val screenName: String,
) : TeaserInEditModeHandler.Listener {

    override fun onContinueWatchingTeaserRemoved(deletedContinueWatchingTeaser: Swimlane.ContinueWatching.Teaser) {
        val tracker = storefrontCallbacks.tracker
        // linkedMapOf keeps insertion order, so screen_name goes first here, while the my list
        // handler below puts asset_id first.
        val params = linkedMapOf(
            "screen_name" to screenName,
            "asset_id" to deletedContinueWatchingTeaser.detailId,
        )
        tracker.logEvent(tracker.analyticsEventFactory.createEvent("remove_from_continue", params))
    }

    override fun onMyListTeaserRemoved(deletedMyListTeaser: Swimlane.MyList.Teaser) {
        val tracker = storefrontCallbacks.tracker
        val params = linkedMapOf(
            "asset_id" to deletedMyListTeaser.detailId,
            "screen_name" to screenName,
        )
        tracker.logEvent(tracker.analyticsEventFactory.createEvent("remove_from_list", params))
    }
}
