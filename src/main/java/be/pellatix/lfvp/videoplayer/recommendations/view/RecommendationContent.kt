/*
 * Builds the body of a recommendation entry as a content lambda for an animated container, taking
 * a Boolean that says whether the entry is expanded. When it is expanded, a column shows an
 * optional row of labels, then an optional synopsis, then the button row, and each of these
 * sections is preceded by a gap. When it is not expanded, the column stays empty. Every callback
 * is bound to the same viewState that was captured when the lambda was created.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.resolve

/**
 * FlowRow needs the opt-in. The returned lambda captures all the parameters, so a new viewState
 * needs a new lambda.
 */
@OptIn(ExperimentalLayoutApi::class)
internal fun RecommendationContent(
    viewState: RecommendationViewState,
    showSynopsis: Boolean,
    onPlayButtonClicked: (RecommendationViewState) -> Unit,
    onPlayCountDownFinished: (RecommendationViewState) -> Unit,
    onMyListButtonClicked: (RecommendationViewState) -> Unit,
    onMoreInfoButtonClicked: (RecommendationViewState) -> Unit,
): @Composable AnimatedContentScope.(Boolean) -> Unit = { expanded ->
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty label list adds nothing, not even the gap that comes before it.
        if (expanded && viewState.labels.isNotEmpty()) {
            // resolve gets two spacing lambdas and two nulls, and it decides which of them
            // applies.
            Gap(resolve({ 16.dp }, null, null, { 24.dp }))
            // Labels wrap onto further lines when they do not fit the width, and each line is
            // centred with fixed spacing between them.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(
                    resolve({ 8.dp }, null, null, { 12.dp }),
                    Alignment.CenterHorizontally,
                ),
            ) {
                viewState.labels.forEach { label ->
                    Label(
                        modifier = Modifier,
                        text = label,
                        style = Style.Outlined,
                    )
                }
            }
        }
        // Whether the synopsis shows depends only on the caller's flag, so an empty synopsis still
        // takes a gap and an empty Text.
        if (expanded && showSynopsis) {
            Gap(resolve({ 16.dp }, null, null, { 24.dp }))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = viewState.synopsis,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = lfvpStyleDictionary.baseTypographyTextRegularSmall.copy(
                    color = lfvpStyleDictionary.baseColorUiWhite.color,
                ),
            )
        }
        // Buttons show whenever the entry is expanded, even when there are no labels or synopsis.
        if (expanded) {
            Gap(resolve({ 16.dp }, null, null, { 24.dp }))
            // Each handler takes no arguments and forwards the captured viewState to the caller's
            // callback.
            RecommendationButtons(
                viewState,
                null,
                { onPlayButtonClicked(viewState) },
                { onPlayCountDownFinished(viewState) },
                { onMyListButtonClicked(viewState) },
                { onMoreInfoButtonClicked(viewState) },
            )
        }
    }
}
