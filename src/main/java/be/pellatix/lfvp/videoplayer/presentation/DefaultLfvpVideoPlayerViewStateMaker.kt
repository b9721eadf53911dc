/*
 * Builds new player view states from the previous one with copy, so every field it does not set
 * keeps its value. onUserInteracted returns an equal state made of fresh instances at each level.
 * showRecommendation replaces any recommendation state already present. It shows the title as art
 * when the recommendation has a title art image URL and as plain text otherwise, and it carries
 * the recommendation's synopsis, list flag, labels and auto-play delay.
 */
package be.pellatix.lfvp.videoplayer.presentation

import be.pellatix.lfvp.videoplayer.domain.LfvpPlayerViewState
import be.pellatix.lfvp.videoplayer.domain.LfvpPlayerViewState.RecoInPlayerState
import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation
import be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationViewState
import be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationViewState.Title.Art
import be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationViewState.Title.Text

internal class DefaultLfvpVideoPlayerViewStateMaker {

    /**
     * No value changes here. When recoInPlayer is null it stays null, and copying the nested
     * recommendation view state only produces new objects that are equal to the old ones.
     */
    fun onUserInteracted(
        prevViewState: LfvpPlayerViewState,
    ) = prevViewState.copy(
        recoInPlayer = prevViewState.recoInPlayer?.copy(
            recommendationViewState = prevViewState.recoInPlayer.recommendationViewState.copy()
        )
    )

    /**
     * Controls are hidden while the recommendation shows (the state's control mode), and the
     * player does not move on to the next playable by itself here.
     */
    fun showRecommendation(
        prevViewState: LfvpPlayerViewState,
        recommendation: Recommendation,
        hasPlayButton: Boolean,
    ) = prevViewState.copy(
        recoInPlayer = RecoInPlayerState(
            backgroundImageUrl = recommendation.backgroundImageUrl,
            recommendationViewState = RecommendationViewState(
                title = recommendation.titleArtImageUrl?.let { Art(it, recommendation.title) } ?: Text(
                    recommendation.title
                ),
                synopsis = recommendation.synopsis,
                isInMyList = recommendation.isInMyList,
                hasPlayButton = hasPlayButton,
                autoPlayAfterSeconds = recommendation.autoPlayAfterSeconds,
                labels = recommendation.labels,
                recommendation = recommendation,
            ),
            shouldTransitionToNextPlayable = false
        ),
    )
}
