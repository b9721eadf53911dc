/*
 * Builds the medium primary play button: the given title, or the resource label when the title is
 * null, with the play icon.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style

@Composable
fun PlayButton(
    title: String?,
    modifier: Modifier,
    decorations: ButtonDecorationBuilder.() -> Unit = {},
    onClick: () -> Unit,
) {
    val playButton = designSystemResProvider.playButton
    // The play icon is added before the caller's decorations, so theirs follow it in the builder.
    Button(
        text = title ?: stringResource(playButton.label),
        size = Size.Medium,
        style = Style.Primary,
        modifier = modifier,
        decorations = {
            icon(playButton.icon)
            decorations()
        },
        onClick = onClick
    )
}
