/*
 * Shows the in-player recommendation when the ref holds a state and shows nothing when it does
 * not. Every click callback goes straight to RecoInPlayer. The one callback built here handles
 * tiny-player positioning, and it writes the tiny player's offset and relative size into
 * playerAnimationConfig so other code can animate the player from there.
 */
package be.pellatix.lfvp.videoplayer.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity

import be.pellatix.lfvp.videoplayer.domain.LfvpPlayerViewState.RecoInPlayerState
import be.pellatix.lfvp.videoplayer.recommendations.view.RecoInPlayer
import be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationViewState

@Composable
internal fun AnimatedVisibilityScope.RecoInPlayerContent(
    ref: Ref<RecoInPlayerState?>,
    onCloseButtonClicked: () -> Unit,
    onRecommendationPlayButtonClicked: (RecommendationViewState) -> Unit,
    onRecommendationPlayCountDownFinished: (RecommendationViewState) -> Unit,
    onRecommendationMyListButtonClicked: (RecommendationViewState) -> Unit,
    onRecommendationMoreInfoButtonClicked: (RecommendationViewState) -> Unit,
    onTinyPlayerClicked: () -> Unit,
    screenWidth: Float,
    screenHeight: Float,
    playerAnimationConfig: MutableState<PlayerScaleConfig>,
) {
    // Ref is a plain holder, not snapshot state. Its value is read during composition, and
    // changing it does not by itself cause recomposition.
    ref.value?.let { recoInPlayer ->
        val density = LocalDensity.current
        RecoInPlayer(
            state = recoInPlayer,
            onCloseButtonClicked = onCloseButtonClicked,
            onRecommendationPlayButtonClicked = onRecommendationPlayButtonClicked,
            onRecommendationPlayCountDownFinished = onRecommendationPlayCountDownFinished,
            onRecommendationMyListButtonClicked = onRecommendationMyListButtonClicked,
            onRecommendationMoreInfoButtonClicked = onRecommendationMoreInfoButtonClicked,
            onTinyPlayerClicked = onTinyPlayerClicked,
            onTinyPlayerPositioned = remember(density, screenWidth, screenHeight) {
                // remember is keyed on density and the screen size. The same callback is kept
                // across recompositions and rebuilt only when one of these values changes.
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
