package be.pellatix.lfvp.videoplayer.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity

import be.pellatix.lfvp.videoplayer.domain.LfvpPlayerViewState.RecoInPlayerState
import be.pellatix.lfvp.videoplayer.recommendations.view.RecoInPlayer

/**
 * Shows the in-player recommendation from the state held in ref. Each button callback is forwarded
 * unchanged.
 */
@Composable
internal fun AnimatedVisibilityScope.RecoInPlayerContent(
    ref: Ref<RecoInPlayerState?>,
    onCloseButtonClicked: () -> Unit,
    onRecommendationPlayButtonClicked: (String) -> Unit,
    onRecommendationPlayCountDownFinished: (String) -> Unit,
    onRecommendationMyListButtonClicked: (String) -> Unit,
    onRecommendationMoreInfoButtonClicked: (String) -> Unit,
    onTinyPlayerClicked: () -> Unit,
    screenWidth: Float,
    screenHeight: Float,
    playerAnimationConfig: MutableState<PlayerScaleConfig>,
) {
    // Nothing is drawn while ref holds null.
    ref.value?.let { recoInPlayer ->
        val density = LocalDensity.current
        RecoInPlayer(
            recoInPlayerState = recoInPlayer,
            onCloseButtonClicked = onCloseButtonClicked,
            onRecommendationPlayButtonClicked = onRecommendationPlayButtonClicked,
            onRecommendationPlayCountDownFinished = onRecommendationPlayCountDownFinished,
            onRecommendationButtonMyListClicked = onRecommendationMyListButtonClicked,
            onRecommendationMoreInfoButtonClicked = onRecommendationMoreInfoButtonClicked,
            onTinyPlayerClicked = onTinyPlayerClicked,
            onTinyPlayerBoundsChanged = remember(density, screenWidth, screenHeight) {
                // Rebuilt only when density or screen size changes. playerAnimationConfig is not a
                // key, so the callback keeps writing to the state object it first captured.
                PlayerAnimationConfigUpdate(
                    density,
                    screenWidth,
                    screenHeight,
                    playerAnimationConfig
                )
            }
        )
    }
}
