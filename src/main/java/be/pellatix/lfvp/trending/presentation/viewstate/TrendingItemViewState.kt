/*
 * Models each trending-list row as either a playable entry, which carries player parameters,
 * header image, linked detail and video count, or a fixed end-of-list marker.
 */
package be.pellatix.lfvp.trending.presentation.viewstate

import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable
import be.pellatix.vtmgo.features.trending.VtmGoTrendingResourceProvider

sealed class TrendingItemViewState : ViewStateDiffable {

    /**
     * videoCountQuantityLabel defaults to the provider's value, so callers normally pass only
     * videoCount.
     */
    data class Playable(
        override val id: String,
        override val hasPlayer: Boolean,
        override val hasFocus: Boolean,
        override val videoPlayerCallerParameters: LfvpVideoPlayerCallerParameters,
        val title: String,
        val description: String?,
        val headerImageUrl: String?,
        val isHeaderImageVisible: Boolean,
        val showRoundedCorners: Boolean,
        val detail: LinkedDetailViewState,
        val videoCountQuantityLabel: Int = VtmGoTrendingResourceProvider.videoCountQuantityLabel,
        val videoCount: Int
    ) : TrendingItemViewState(), PlayableVideoViewState

    /**
     * Every instance shares the same default id, so any two end markers compare as the same item.
     */
    data class EndOfListItem(
        override val id: String = "endOfTrendingListItem"
    ) : TrendingItemViewState()

    /**
     * Returns null for every pair, so neither subtype ever supplies a change payload.
     */
    override fun getChangePayload(newItem: ViewStateDiffable): Any? = null
}
