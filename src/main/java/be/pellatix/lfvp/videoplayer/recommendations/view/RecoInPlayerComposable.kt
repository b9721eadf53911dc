/*
 * Overlays a recommendation panel on top of player content and drives its show and hide
 * transitions from the view state. A visibility flag derived from the state feeds a Crossfade that
 * composes RecoInPlayerContent for the current value. A dismiss button is added only while that
 * flag is true. The panel width cap is derived from the screen width and passed down with a shared
 * focus requester and all of the callbacks.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import be.pellatix.lfvp.videoplayer.domain.LfvpPlayerViewState.RecoInPlayerState

@Composable
public fun RecoInPlayer(
    state: RecoInPlayerState,
    modifier: Modifier,
    onCloseButtonClicked: () -> Unit,
    transitionSpec: TransitionSpecification,
    onRecommendationPlayButtonClicked: (RecommendationViewState) -> Unit,
    onRecommendationPlayCountDownFinished: (RecommendationViewState) -> Unit,
    onRecommendationMyListButtonClicked: (ConfiguredItem?) -> Unit,
    onPlayerClosed: () -> Unit,
    content: @Composable () -> Unit,
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    // Caps the panel at 40% of the screen width; for example, a 960dp-wide screen gives 384dp.
    val recoMaxWidth = (screenWidth * 0.4f).dp
    // More-info clicks are routed to the same handler as play clicks.
    val onRecommendationMoreInfoButtonClicked = onRecommendationPlayButtonClicked

    // Recomputed only when the visibility flag changes. A change to false, or a first composition
    // where it is already false, calls onPlayerClosed once during composition.
    val isPlayerAlive by remember(state.isRecoInPlayerVisible) {
        if (state.isRecoInPlayerVisible) {
            mutableStateOf(true)
        } else {
            mutableStateOf(false).also {
                onPlayerClosed()
            }
        }
    }

    // Content is drawn first, so the crossfading panel and the dismiss button stack above it.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        content()
        // Remembered once and shared with every crossfade state, so focus keeps targeting the same
        // requester across transitions.
        val focusRequester = remember { FocusRequester() }
        Crossfade(targetState = isPlayerAlive) { isVisible ->
            RecoInPlayerContent(
                isVisible = isVisible,
                state = state,
                recoMaxWidth = recoMaxWidth,
                focusRequester = focusRequester,
                transitionSpec = transitionSpec,
                onCloseButtonClicked = onCloseButtonClicked,
                onRecommendationPlayButtonClicked = onRecommendationPlayButtonClicked,
                onRecommendationPlayCountDownFinished = onRecommendationPlayCountDownFinished,
                onRecommendationMyListButtonClicked = onRecommendationMyListButtonClicked,
                onRecommendationMoreInfoButtonClicked = onRecommendationMoreInfoButtonClicked
            )
        }
        if (isPlayerAlive) {
            DismissButton(onDismissRequest = onCloseButtonClicked)
        }
    }
}
