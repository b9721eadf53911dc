/*
 * Handles a tap on a TV guide teaser. It picks the teaser's overlay or navigation target, emits
 * the matching click action, then logs analytics. Detail and live targets log a product_click
 * event with list and asset positions. An overlay logs a live-only toast event, and any other
 * target logs nothing.
 */
package be.pellatix.lfvp.storefront.presentation

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import be.pellatix.lfvp.analytics.AnalyticsEvent
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler

internal suspend fun StorefrontViewModel.onTvGuideTeaserClicked(
    teaser: Swimlane.TvGuide.Channel.Day.Teaser,
    selectedChannel: Swimlane.TvGuide.Channel,
    selectedDay: Swimlane.TvGuide.Channel.Day,
    verticalIndex: Int,
    horizontalIndex: Int
) {
    // The page's teaser carries its blocking overlay and its target apart: the overlay goes first,
    // and a teaser with neither opens nothing.
    val target = teaser.blockingOverlay.getOrNull()?.left() ?: teaser.target?.right() ?: return
    // Right means navigation and Left means overlay, so the overlay is emitted whenever the teaser
    // has one, even if it also has a target.
    val clickAction = when (target) {
        is Either.Right -> SwimlaneItemClickHandler.Action.GoToNavigationTarget(
            target = target.value
        )

        is Either.Left -> SwimlaneItemClickHandler.Action.GoToOverlay(
            overlay = target.value
        )
    }
    _actions.emit(
        StorefrontViewModel.Action.TeaserClickAction(
            action = clickAction
        )
    )

    with(clickNotifier.callbacks) {
        // Analytics for the click event.
        // Other navigation targets are not tracked; overlays log a "live only" toast event.
        when (target) {
            is Either.Right -> when (val navigationTarget = target.value) {
                is NavigationTarget.Detail -> {
                    // LinkedHashMap keeps the parameters in insertion order.
                    val parameters = LinkedHashMap<String, Any?>()
                    parameters["screen_name"] = storefrontId
                    // Positions are one-based Longs: the first teaser in the row, horizontalIndex
                    // 0, is logged as 1.
                    parameters["list_asset_position"] = horizontalIndex + 1L
                    parameters["asset_id"] = navigationTarget.id
                    parameters["date_label"] = selectedDay.label
                    parameters["channel_label"] = selectedChannel.title
                    parameters["list_name"] = "tvguide"
                    parameters["list_id"] = "tvguide"
                    // The swimlane's vertical index is logged one-based too, so index 2 gives 3.
                    parameters["list_position"] = verticalIndex + 1L
                    tracker.logEvent(AnalyticsEvent("product_click", parameters))
                }

                is NavigationTarget.Live -> {
                    // This is the same event as for Detail, plus the live asset's seoKey as its
                    // title and the teaser label text as the broadcast title.
                    val parameters = LinkedHashMap<String, Any?>()
                    parameters["screen_name"] = storefrontId
                    parameters["list_asset_position"] = horizontalIndex + 1L
                    parameters["asset_id"] = navigationTarget.id
                    parameters["asset_title"] = navigationTarget.seoKey
                    parameters["broadcast_asset_title"] = teaser.label.text
                    parameters["date_label"] = selectedDay.label
                    parameters["channel_label"] = selectedChannel.title
                    parameters["list_name"] = "tvguide"
                    parameters["list_id"] = "tvguide"
                    parameters["list_position"] = verticalIndex + 1L
                    tracker.logEvent(AnalyticsEvent("product_click", parameters))
                }

                else -> {}
            }

            is Either.Left -> {
                // An overlay has no asset id or positions, so only the screen and the teaser title
                // are logged.
                val parameters = LinkedHashMap<String, Any?>()
                parameters["screen_name"] = storefrontId
                parameters["broadcast_asset_title"] = teaser.title
                tracker.logEvent(AnalyticsEvent("tvguide_only_live_toast", parameters))
            }
        }
    }
}
