/*
 * Supplies the heading of the in-player recommendation area as a content lambda for an animated
 * container. When the Boolean it receives is true, it shows a white title whose text is looked up
 * through the resource provider, and otherwise it draws nothing.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary

internal val RecommendationLabelContent: @Composable AnimatedContentScope.(Boolean) -> Unit = { expanded ->
    if (expanded) {
        Text(
            modifier = Modifier,
            text = stringResource(LocalVideoPlayerResourceProvider.current.recoInPlayerLabel),
            textAlign = TextAlign.Center,
            style = lfvpStyleDictionary.baseTypographyTitleLevel12.copy(
                color = lfvpStyleDictionary.baseColorUiWhite.color,
            ),
        )
    }
}
