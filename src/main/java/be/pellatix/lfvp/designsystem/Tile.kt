package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import be.pellatix.lfvp.designsystem.FormFactor.Tv
import be.pellatix.lfvp.designsystem.indications.InteractionStateHolder
import be.pellatix.lfvp.designsystem.indications.ScaleInteractionStates

@Composable
fun Tile(
    modifier: Modifier,
    alignment: Alignment = Alignment.TopStart,
    interactionSource: MutableInteractionSource,
    focusEffect: ScaleInteractionStates = InteractionStateHolder.defaults(),
    onFocused: () -> Unit = {},
    content: @Composable BoxScope.() -> Unit = {},
) {
    val styleDictionary = lfvpStyleDictionary
    // onFocusEvent comes first so it sees the focus state of the focusable further down the chain.
    // It fires on every focus change, loss included, and calls onFocused only when the tile gains
    // focus. Scale and border come before clip, so the rounded tile corners do not cut off the
    // highlight.
    val interactiveModifier = Modifier
        .onFocusEvent { if (it.isFocused) onFocused() }
        .then(modifier)
        .focusable(interactionSource = interactionSource, enabled = true)
        .let {
            if (LocalFormFactor.current == Tv) it
                .focusScale(interactionSource = interactionSource, scaleIndicationStates = focusEffect)
                .focusBorder(
                    interactionSource = interactionSource,
                    border = Border(
                        border = styleDictionary.tileHighlightBorder,
                        inset = styleDictionary.tileHighlightOffset.dp,
                        shape = RoundedCornerShape(styleDictionary.tileHighlightBorderRadius.dp)
                    )
                )
            else it
        }
        .clip(RoundedCornerShape(lfvpStyleDictionary.tileBorderRadius.dp))

    Box(
        modifier = interactiveModifier,
        contentAlignment = alignment,
        content = content,
    )
}
