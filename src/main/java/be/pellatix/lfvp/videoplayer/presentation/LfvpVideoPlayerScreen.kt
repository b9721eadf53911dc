/*
 * Draws the video player screen from the view model's state and wires up its callbacks. The
 * fragment-level composable collects the state and passes it, together with the view model's
 * handlers, to LfvpVideoPlayerScreen. It also loads a background asset that differs from the one
 * the screen opened with, and pushes the control mode and focus rule onto the views.
 * LfvpVideoPlayerScreen lays the player out full screen, and while recoInPlayer is set it shows
 * the overlay, whose writes to playerAnimationConfig move and scale the player.
 */
package be.pellatix.lfvp.videoplayer.presentation

import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.uicomponents.focus.KeyInterceptor
import be.pellatix.lfvp.videoplayer.domain.LfvpPlayerViewState
import be.pellatix.lfvp.videoplayer.domain.LfvpPlayerViewState.RecoInPlayerState
import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation

/**
 * The player screen of the fragment's view model state: the overlay's buttons call the view model, an asset that
 * a recommendation starts is loaded in the player view (the one the screen opened with was loaded by the fragment),
 * and the player view takes the state's control mode.
 */
@Composable
internal fun LfvpVideoPlayerFragment.LfvpVideoPlayerFragmentScreen(
    keyInterceptor: KeyInterceptor,
    videoPlayerView: LfvpPopcornVideoPlayerView,
) {
    // collectAsStateWithLifecycle gathers only while the lifecycle is at least STARTED, so the
    // state stops updating while the fragment is in the background.
    val state by viewModel._state.collectAsStateWithLifecycle()
    // Key events reach keyInterceptor in the preview pass, before the player view sees them. Its
    // Boolean result decides whether an event is consumed.
    LfvpVideoPlayerScreen(
        state = state,
        videoPlayerView = videoPlayerView,
        modifier = Modifier.onPreviewKeyEvent { keyInterceptor.interceptKeyEvent(videoPlayerView, it.nativeKeyEvent) },
        onCloseVideoPlayer = ::close,
        onRecommendationPlayClicked = viewModel::onCurrentRecommendationPlayClicked,
        onPlayCountDownFinished = viewModel::onCurrentRecommendationPlayCountDownFinished,
        onMyListButtonClicked = viewModel::onCurrentRecommendationMyListButtonClicked,
        onMoreInfoButtonClicked = viewModel::onCurrentRecommendationMoreInfoClicked,
        onTinyPlayerClicked = viewModel::onTinyPlayerClicked,
    )

    // This value is remembered with no key, so it keeps the background asset of the first
    // composition for as long as the screen lives.
    val openedAsset = remember { state.backgroundAsset }
    // The flag is rebuilt each time backgroundAsset changes and is true only when the asset
    // differs from the opened one. For example, if the screen opened with A, the flag is false for
    // A, so the fragment's own load is not repeated. It becomes true for B once a recommendation
    // switches to B.
    val shouldLoadVideo = remember(state.backgroundAsset) { mutableStateOf(state.backgroundAsset != openedAsset) }
    // Runs after every successful composition. The flag is handed over as a mutable state so that
    // the loader can read it.
    SideEffect { LfvpVideoPlayerLoadVideo(shouldLoadVideo, videoPlayerView, state.backgroundAsset) }

    // This cast throws if the composition's host view is not a ViewGroup.
    val containerView = LocalView.current as ViewGroup
    // Both values are reapplied after each composition, so the views always follow the latest
    // state.
    SideEffect {
        videoPlayerView.controlMode = state.playerControlMode
        // descendantFocusability decides whether the container's children may take focus.
        containerView.descendantFocusability = state.descendantFocusability
    }
}

/**
 * The player view and, at the end of an asset with a recommendation, the recommendation overlay over it; while the
 * overlay shows, the player view shrinks into the overlay's tiny player.
 */
@Composable
internal fun LfvpVideoPlayerScreen(
    state: LfvpPlayerViewState,
    videoPlayerView: LfvpPopcornVideoPlayerView,
    modifier: Modifier,
    onCloseVideoPlayer: () -> Unit,
    onRecommendationPlayClicked: (Recommendation) -> Unit,
    onPlayCountDownFinished: (Recommendation) -> Unit,
    onMyListButtonClicked: (Recommendation?) -> Unit,
    onMoreInfoButtonClicked: (Recommendation) -> Unit,
    onTinyPlayerClicked: () -> Unit,
) {
    // BoxWithConstraints exposes maxWidth and maxHeight, which the overlay receives as dp values.
    BoxWithConstraints(modifier.fillMaxSize()) {
        // The overlay writes into this config. It is remembered so that its values survive
        // recomposition, and it starts at DEFAULT.
        val playerAnimationConfig = remember { mutableStateOf(PlayerScaleConfig.DEFAULT) }
        // Without an overlay the player uses DEFAULT even if the config still holds the overlay's
        // last values, so the full-size layout comes back at once.
        val scale = if (state.recoInPlayer != null) playerAnimationConfig.value else PlayerScaleConfig.DEFAULT
        // The factory returns the existing videoPlayerView, so that instance is embedded instead
        // of a new view being built.
        AndroidView(
            factory = { videoPlayerView },
            modifier = Modifier.fillMaxSize().graphicsLayer {
                // With the origin at the top-left corner, scaling shrinks the view toward that
                // corner, and the translation then places it.
                transformOrigin = TransformOrigin(0f, 0f)
                translationX = scale.targetTranslationX
                translationY = scale.targetTranslationY
                scaleX = scale.targetScaleX
                scaleY = scale.targetScaleY
            },
        )
        // Keeps the last overlay while it fades out.
        val recoInPlayer = remember { Ref<RecoInPlayerState?>() }
        // Only non-null values are written. When recoInPlayer turns null the ref keeps the last
        // overlay, so the content that is fading out still has something to show.
        state.recoInPlayer?.let { recoInPlayer.value = it }
        // AnimatedVisibility keeps its content composed while the exit animation runs.
        AnimatedVisibility(visible = state.recoInPlayer != null) {
            // Each overlay callback gets its item back and forwards that item's recommendation to
            // the matching handler.
            RecoInPlayerContent(
                ref = recoInPlayer,
                onCloseButtonClicked = onCloseVideoPlayer,
                onRecommendationPlayButtonClicked = { onRecommendationPlayClicked(it.recommendation) },
                onRecommendationPlayCountDownFinished = { onPlayCountDownFinished(it.recommendation) },
                onRecommendationMyListButtonClicked = { onMyListButtonClicked(it.recommendation) },
                onRecommendationMoreInfoButtonClicked = { onMoreInfoButtonClicked(it.recommendation) },
                onTinyPlayerClicked = onTinyPlayerClicked,
                screenWidth = maxWidth.value,
                screenHeight = maxHeight.value,
                playerAnimationConfig = playerAnimationConfig,
            )
        }
    }
}
