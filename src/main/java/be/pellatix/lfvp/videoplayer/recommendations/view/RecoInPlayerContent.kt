/*
 * Adapts the in-player state to the Recommendation composable, forwarding each of its callbacks
 * unchanged and sizing the panel from the given maximum width.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.Dp

import be.pellatix.lfvp.videoplayer.domain.LfvpPlayerViewState.RecoInPlayerState

@Composable
internal fun RecoInPlayerContent(
    isVisible: Boolean,
    state: RecoInPlayerState,
    recoMaxWidth: Dp,
    focusRequester: FocusRequester,
    transitionSpec: TransitionSpecification,
    onCloseButtonClicked: () -> Unit,
    onRecommendationPlayButtonClicked: (RecommendationViewState) -> Unit,
    onRecommendationPlayCountDownFinished: (RecommendationViewState) -> Unit,
    onRecommendationMyListButtonClicked: (ConfiguredItem?) -> Unit,
    onRecommendationMoreInfoButtonClicked: (RecommendationViewState) -> Unit
) {
    // The width is held at or below recoMaxWidth and otherwise fills the parent: a 1200dp parent
    // with a 384dp cap yields 384dp, and a 300dp parent yields 300dp. Transitions are turned off
    // whenever the state asks to move on to the next playable. The caller's focus requester is
    // bound to this panel, so requesting focus lands on the recommendation card.
    Recommendation(
        state = state.recommendationViewState,
        modifier = Modifier
            .requiredWidthIn(max = recoMaxWidth)
            .fillMaxWidth(1f)
            .focusRequester(focusRequester),
        isVisible = isVisible,
        isTransitionEnabled = state.shouldTransitionToNextPlayable.not(),
        transitionSpec = transitionSpec,
        onCloseButtonClicked = onCloseButtonClicked,
        onRecommendationPlayButtonClicked = onRecommendationPlayButtonClicked,
        onRecommendationPlayCountDownFinished = onRecommendationPlayCountDownFinished,
        onRecommendationMyListButtonClicked = onRecommendationMyListButtonClicked,
        onRecommendationMoreInfoButtonClicked = onRecommendationMoreInfoButtonClicked
    )
}
