/*
 * Defines the two row kinds of the filtered trending list, a playable video row and a closing
 * end-of-list row, and both are diffable by id.
 */
package be.pellatix.lfvp.trending.presentation.viewstate

import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

sealed class TrendingFilteredItemViewState : ViewStateDiffable {

    data class Playable(
        override val id: String,
        override val hasPlayer: Boolean,
        override val hasFocus: Boolean,
        override val videoPlayerCallerParameters: LfvpVideoPlayerCallerParameters,
        val title: String,
        val showRoundedCorners: Boolean,
    ) : TrendingFilteredItemViewState(), PlayableVideoViewState

    /**
     * The fixed default id makes all end-of-list rows equal, so the row keeps one identity across
     * updates.
     */
    data class EndOfListItem(
        override val id: String = "trending_filtered_end_of_list"
    ) : TrendingFilteredItemViewState()
}
