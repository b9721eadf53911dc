/*
 * Builds a design system button. It runs the caller's decorations lambda on a fresh
 * ButtonContentBuilderImpl, splits the resulting items into start and end decorations, and hands
 * everything to ButtonContentLambda together with the style dictionary.
 */
package be.pellatix.lfvp.designsystem.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.ButtonContentBuilderImpl
import be.pellatix.lfvp.designsystem.ButtonDecorationBuilder
import be.pellatix.lfvp.designsystem.getEndDecorations
import be.pellatix.lfvp.designsystem.getStartDecorations
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary

/**
 * A design system button: its label between the start and end decorations that [decorations]
 * adds, in the colours, sizes and shape the style dictionary gives the size and style.
 */
@Composable
fun Button(
    text: String,
    size: ButtonSize,
    style: ButtonStyle,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    useMinWidth: Boolean = false,
    fillMaxWidth: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    contentDescription: String = text,
    decorations: ButtonDecorationBuilder.() -> Unit = {},
    onClick: () -> Unit,
) {
    // A new builder is created on each composition, so the decoration items are rebuilt from the
    // lambda every time.
    val items = ButtonContentBuilderImpl().apply(decorations).items
    // ButtonContentLambda returns a composable, which the trailing () calls here. fillMaxWidth
    // appends fillMaxWidth after the caller's modifier. Both the full item list and its start and
    // end splits are passed on.
    ButtonContentLambda(
        interactionSource = interactionSource,
        size = size,
        enabled = enabled,
        style = style,
        buttonDecorationItems = items,
        modifier = if (fillMaxWidth) modifier.fillMaxWidth() else modifier,
        contentDescription = contentDescription,
        dictionary = lfvpStyleDictionary,
        useMinWidth = useMinWidth,
        onClick = onClick,
        startButtonDecorationItems = items.getStartDecorations(),
        label = text,
        endButtonDecorationItems = items.getEndDecorations(),
    )()
}
