/*
 * Maps a trending page to the main trending feed's view state. Each item becomes a playable card
 * whose player parameters combine the item id with TrendingState's player set, focus and saved
 * positions, plus the shared mute flag. Each card also carries a linked detail built by
 * detailViewStateMaker. The list ends with an end-of-list card only when the page asks for one.
 */
package be.pellatix.lfvp.trending.presentation.viewstate

import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingSharedState
import be.pellatix.lfvp.trending.domain.TrendingState
import be.pellatix.lfvp.tv.channels.util.BrokenChannelHelper

class DefaultTrendingViewStateMaker(
    private val deviceInfoProvider: BrokenChannelHelper,
    private val detailViewStateMaker: TrendingDetailViewStateMaker,
) {

    @Suppress("LongMethod")
    fun makeViewState(
        page: TrendingPage,
        state: TrendingState,
        sharedState: TrendingSharedState
    ): TrendingViewState {
        // Queried once per call, so all cards share one rounded-corner setting.
        val showRoundedCorners = deviceInfoProvider.isTablet()
        return TrendingViewState(
            loading = false,
            items = buildList {
                addAll(
                    page.items.map { item ->
                        val hasPlayer = item.id in state.playableIdsWithPlayers
                        // A missing saved position starts playback at 0.0 seconds, and the header
                        // image is visible only when the item has a header URL.
                        TrendingItemViewState.Playable(
                            id = item.id,
                            hasPlayer = hasPlayer,
                            hasFocus = item.id == state.focusedPlayableId,
                            videoPlayerCallerParameters = LfvpVideoPlayerCallerParameters(
                                asset = LfvpVideoPlayerCallerParameters.Asset.Playable(
                                    id = item.id,
                                    playerToken = null
                                ),
                                screenName = "trending",
                                startPositionSeconds = state.playerPositions[item.id] ?: 0.0,
                                startMuted = sharedState.isMuted,
                                bufferingConfiguration = LfvpVideoPlayerCallerParameters.BufferingConfiguration.FAST_START,
                                imageUrl = item.imageUrl,
                                extraTrackingParameters = HashMap<String, String>().apply {
                                    // When the page has no request id, the put is skipped and the
                                    // map stays empty. With requestId "r1" it holds
                                    // list_request_id=r1.
                                    put("list_request_id", page.trackingData.requestId ?: return@apply)
                                }
                            ),
                            title = item.title,
                            description = item.description,
                            headerImageUrl = item.headerImageUrl,
                            isHeaderImageVisible = item.headerImageUrl != null,
                            showRoundedCorners = showRoundedCorners,
                            detail = detailViewStateMaker.makeDetailViewState(item.linkedDetail),
                            videoCount = item.numberOfItems
                        )
                    }
                )
                // Unlike the filtered screen, the trailing row here depends on
                // page.addEndOfListItem.
                if (page.addEndOfListItem) {
                    add(TrendingItemViewState.EndOfListItem())
                }
            }
        )
    }
}
