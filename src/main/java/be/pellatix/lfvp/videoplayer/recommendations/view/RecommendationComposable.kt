/*
 * Renders one recommendation card that fades in and out, made of a header row and a loadable
 * recommendation body. The card shows only while a state is present and the caller marks it
 * visible. Fade timings come from transitionSpec through the enter and exit spec helpers. The
 * header holds an optional continue-watching label and a pill-shaped close control wired to
 * onCloseButtonClicked. Every other callback is passed through to
 * LoadableRecommendationComposable, along with the visibility and transition flags.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
public fun Recommendation(
    state: RecommendationViewState?,
    modifier: Modifier,
    isVisible: Boolean,
    isTransitionEnabled: Boolean,
    transitionSpec: TransitionSpecification,
    onCloseButtonClicked: () -> Unit,
    onRecommendationPlayButtonClicked: (RecommendationViewState) -> Unit,
    onRecommendationPlayCountDownFinished: (RecommendationViewState) -> Unit,
    onRecommendationMyListButtonClicked: (ConfiguredItem?) -> Unit,
    onRecommendationMoreInfoButtonClicked: (RecommendationViewState) -> Unit
) {
    // Visibility needs both a non-null state and isVisible, so dropping either one starts the
    // fade-out.
    AnimatedVisibility(
        visible = state != null && isVisible,
        modifier = modifier,
        enter = fadeIn(animationSpec = transitionRecoInEnterAnimationSpec(transitionSpec)),
        exit = fadeOut(animationSpec = transitionRecoInExitAnimationSpec(transitionSpec))
    ) {
        // AnimatedVisibility keeps composing this block during the exit fade, so the state is
        // checked again here. If it has become null, the fade-out has nothing to draw.
        if (state != null) {
            // The card background is black at 80% opacity, with 12dp padding and 12dp gaps between
            // the header and the body.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .background(Color.Black.copy(0.8f))
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // When the label is shown, no weighted spacer is added, so the close pill sits
                    // 16dp after the text instead of being pushed to the row's end.
                    if (state.showContinueWatching) {
                        Text(
                            text = state.continueWatchingText,
                            color = Color(0xFFAAAAAA),
                            style = MaterialTheme.typography.labelSmall
                        )
                    } else {
                        // Takes all free width, so the close pill lands at the right edge.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                    Box(
                        modifier = Modifier.border(
                            width = 1.dp,
                            color = Color(0xFF676767),
                            shape = RoundedCornerShape(20.dp)
                        )
                            .padding(4.dp, 4.dp)
                    ) {
                        // The clickable wraps both the icon and the label, so a tap on either one
                        // closes the card.
                        Row(modifier = Modifier.clickable(onClick = onCloseButtonClicked)) {
                            Icon(
                                imageVector = Icons.Filled.Clear,
                                tint = Color.White,
                                modifier = Modifier.padding(2.dp)
                                    .size(20.dp),
                                contentDescription = state.closeIconContentDescription,
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            // Long close labels stay on one line and are cut with an ellipsis.
                            Text(
                                text = state.closeButtonText,
                                color = Color.White,
                                maxLines = 1,
                                style = MaterialTheme.typography.labelSmall,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
                // Receives the caller's raw isVisible flag rather than the combined check used for
                // the fade, together with the remaining callbacks.
                LoadableRecommendationComposable(
                    state = state,
                    isVisible = isVisible,
                    isTransitionEnabled = isTransitionEnabled,
                    transitionSpec = transitionSpec,
                    onRecommendationPlayButtonClicked = onRecommendationPlayButtonClicked,
                    onRecommendationPlayCountDownFinished = onRecommendationPlayCountDownFinished,
                    onRecommendationMyListButtonClicked = onRecommendationMyListButtonClicked,
                    onRecommendationMoreInfoButtonClicked = onRecommendationMoreInfoButtonClicked,
                )
            }
        }
    }
}
