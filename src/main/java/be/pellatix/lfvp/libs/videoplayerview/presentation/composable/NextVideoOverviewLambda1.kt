/*
 * Content lambda for AnimatedContent that shows the integer target state as text, using the design
 * system's bold medium typography and normal interaction color.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary

internal val NextVideoOverviewLambda1: @Composable AnimatedContentScope.(Int) -> Unit = { targetState ->
    Text(
        text = targetState.toString(),
        color = lfvpStyleDictionary.baseColorSetInteractionNormal.getColor(),
        style =
        lfvpStyleDictionary.baseTypographyTextBoldMedium,
    )
}
