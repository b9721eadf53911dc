/*
 * Describes what the player screen shows at one moment: the background asset and image, whether
 * the player is visible, and an optional in-player recommendation overlay. Both derived properties
 * are computed once at construction from whether recoInPlayer is set, so copying with a different
 * overlay recomputes them.
 */
package be.pellatix.lfvp.videoplayer.domain

import android.view.ViewGroup

import be.pellatix.vtmgo.common.domain.player.PlayableAsset
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationViewState

data class LfvpPlayerViewState(
    val recommendationImageUrl: String?,
    val backgroundAsset: PlayableAsset,
    val recoInPlayer: RecoInPlayerState?,
    val isPlayerShown: Boolean,
) {
    data class RecoInPlayerState(
        val backgroundImageUrl: String?,
        val recommendationViewState: RecommendationViewState,
        val shouldTransitionToNextPlayable: Boolean,
    )

    /**
     * While an overlay is present, the player controls are switched off.
     */
    val playerControlMode: LfvpVideoPlayerView.ControlMode =
        if (recoInPlayer != null) LfvpVideoPlayerView.ControlMode.NONE else LfvpVideoPlayerView.ControlMode.NORMAL

    /**
     * With an overlay, the container takes focus ahead of its children; without one, children get
     * focus first.
     */
    val descendantFocusability: Int =
        if (recoInPlayer != null) ViewGroup.FOCUS_BEFORE_DESCENDANTS else ViewGroup.FOCUS_AFTER_DESCENDANTS
}
