/*
 * Loads the current playable asset into the player view once per request, using the fragment's
 * "lfvpArguments" parameters as a template and clearing the request flag afterwards.
 */
package be.pellatix.lfvp.videoplayer.presentation

import androidx.compose.runtime.MutableState

import be.pellatix.vtmgo.common.domain.player.PlayableAsset
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView

fun LfvpVideoPlayerFragment.LfvpVideoPlayerLoadVideo(
    shouldLoadVideo: MutableState<Boolean>,
    videoPlayerView: LfvpPopcornVideoPlayerView,
    currentPlayableAsset: PlayableAsset
) {
    // A false flag makes the call a no-op, so repeated calls do not reload the same video.
    if (shouldLoadVideo.value) {
        // A missing argument throws instead of loading.
        val lfvpVideoPlayerCallerParameters = requireArguments().getParcelable<LfvpVideoPlayerCallerParameters>(
            "lfvpArguments"
        ) ?: throw IllegalArgumentException("Required value was null.")

        // Switch to the current asset and its image, clear the third parameter and keep the second and fourth.
        videoPlayerView.load(
            lfvpVideoPlayerCallerParameters.copy(
                LfvpVideoPlayerCallerParameters.Asset.ById(currentPlayableAsset.id),
                lfvpVideoPlayerCallerParameters.component2(),
                null,
                lfvpVideoPlayerCallerParameters.component4(),
                currentPlayableAsset.imageUrl
            )
        )
        // Later calls skip loading until the flag is set to true again.
        shouldLoadVideo.value = false
    }
}
