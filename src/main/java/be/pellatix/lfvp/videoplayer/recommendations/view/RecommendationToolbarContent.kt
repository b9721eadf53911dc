/*
 * Builds a content lambda for a toolbar box that ignores the ToolbarInformation it receives. The
 * lambda fills the area with the given brush and stacks a title, a subtitle and a single button.
 * The title serves twice: as the content description of the whole box and as a heading inside it.
 * The button is a MyListButton whose expanded state comes from showSynopsis and whose click runs
 * onMoreInfoClick.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.Brush
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.ToolbarInformation
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary

internal fun RecommendationToolbarContent(
    title: String,
    brush: Brush,
    subtitle: String,
    showSynopsis: Boolean,
    buttonLabel: String,
    onMoreInfoClick: () -> Unit,
): @Composable BoxScope.(ToolbarInformation) -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .semantics { contentDescription = title }
            .background(brush.toComposeBrush())
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        // With Start alignment the texts hug the left edge, and TextAlign.Center only centres
        // lines inside each text's own width, which matters once it wraps.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                modifier = Modifier.semantics { heading() },
                text = title,
                textAlign = TextAlign.Center,
                style = lfvpStyleDictionary.baseTypographyTitleLevel8,
            )
            // These gaps are fixed sizes, unlike the resolve-based gaps in the recommendation
            // body.
            Gap(8.dp)
            Text(
                text = subtitle,
                textAlign = TextAlign.Center,
                style = lfvpStyleDictionary.baseTypographyTextRegularMedium,
            )
            Gap(24.dp)
            // Modifier.align overrides the column's Start alignment for this button only, so it
            // sits centred.
            MyListButton(
                expanded = showSynopsis,
                text = buttonLabel,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = Style.Primary,
                onClick = onMoreInfoClick,
            )
        }
    }
}
