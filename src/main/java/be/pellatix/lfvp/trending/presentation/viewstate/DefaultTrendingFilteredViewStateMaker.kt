/*
 * Turns a trending page that was filtered down to one detail into that screen's state. Each page
 * item becomes a playable row whose player settings come from the per-item TrendingState and the
 * shared mute flag, and a closing end-of-list row is added after them. Header fields come from
 * page.detail and from the detail view state that detailViewStateMaker builds from it. Each field
 * falls back to a fixed resource or an empty value when the page has no detail. makeViewState only
 * reads its inputs and builds a new state on every call.
 */
package be.pellatix.lfvp.trending.presentation.viewstate

import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingSharedState
import be.pellatix.lfvp.trending.domain.TrendingState
import be.pellatix.lfvp.tv.channels.util.BrokenChannelHelper
import be.pellatix.vtmgo.features.trending.VtmGoTrendingResourceProvider

class DefaultTrendingFilteredViewStateMaker(
    private val deviceInfoProvider: BrokenChannelHelper,
    val detailViewStateMaker: TrendingDetailViewStateMaker,
) {

    @Suppress("Detekt.LongMethod")
    fun makeViewState(
        page: TrendingPage,
        state: TrendingState,
        sharedState: TrendingSharedState
    ): TrendingFilteredViewState {
        val detail = page.detail
        // Null whenever page.detail is null, which drives every fallback in the returned state
        // below.
        val detailViewState = page.detail?.let(detailViewStateMaker::makeDetailViewState)
        val items = buildList {
            addAll(
                page.items.map { item ->
                    val hasPlayer = item.id in state.playableIdsWithPlayers
                    // The tablet check runs once per item here, and on a tablet every row gets
                    // rounded corners.
                    val showRoundedCorners = deviceInfoProvider.isTablet()
                    // A missing playerPositions entry starts playback at 0.0; the screen name
                    // "trending_filtered" differs from the main list's "trending".
                    TrendingFilteredItemViewState.Playable(
                        id = item.id,
                        hasPlayer = hasPlayer,
                        hasFocus = item.id == state.focusedPlayableId,
                        videoPlayerCallerParameters = LfvpVideoPlayerCallerParameters(
                            asset = LfvpVideoPlayerCallerParameters.Asset.Playable(
                                id = item.id,
                                playerToken = null
                            ),
                            screenName = "trending_filtered",
                            startPositionSeconds = state.playerPositions[item.id] ?: 0.0,
                            startMuted = sharedState.isMuted,
                            bufferingConfiguration = LfvpVideoPlayerCallerParameters.BufferingConfiguration.FAST_START,
                            imageUrl = item.imageUrl
                        ),
                        title = item.title,
                        showRoundedCorners = showRoundedCorners
                    )
                }
            )
            // Appended unconditionally, so even a page with no items yields a list with one row.
            add(TrendingFilteredItemViewState.EndOfListItem())
        }
        return TrendingFilteredViewState(
            loading = false,
            items = items,
            title = detail?.name.orEmpty(),
            metadataText = detailViewState?.metaData ?: emptyList(),
            headerImageUrl = detail?.avatarImageUrl,
            myListIcon = detailViewState?.myListIcon ?: VtmGoTrendingResourceProvider.myListUncheckedIcon,
            myListContentDescriptionLabel = if (detail?.addedToMyList == true) {
                // Only an addedToMyList of exactly true picks the remove label. A missing detail
                // or a null flag gives the add label, while the icon above comes from the detail
                // view state.
                VtmGoTrendingResourceProvider.myListRemoveFromListResId
            } else {
                VtmGoTrendingResourceProvider.myListAddToListResId
            },
            playButtonLabel = detailViewState?.playButtonLabel,
            playButtonIcon = detailViewState?.playButtonIcon ?: VtmGoTrendingResourceProvider.playIcon,
            backgroundImageUrl = detail?.backgroundImageUrl,
            description = detail?.description
        )
    }
}
