/*
 * Draws a border driven by the interaction source with the TV Material Border type, given whole or
 * built from a width and shape in the focus colour.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import be.pellatix.lfvp.designsystem.indications.BorderInteractionStates
import be.pellatix.lfvp.designsystem.indications.InteractionStateHolder
import be.pellatix.lfvp.designsystem.indications.borderIndication

@Composable
fun Modifier.focusBorder(
    interactionSource: MutableInteractionSource,
    border: Border,
): Modifier {
    // LocalDensity is read here because this function is @Composable; borderIndication takes the
    // density as an argument.
    return this.borderIndication(
        interactionSource = interactionSource,
        density = LocalDensity.current,
        borderStates = InteractionStateHolder.defaults(state = BorderInteractionStates.BorderState.Enabled(border))
    )
}

/**
 * With inset 0.dp the border is not inset from the content's bounds; the focus token's brush may
 * be solid or a gradient, as toComposeBrush handles both.
 */
@Composable
fun Modifier.focusBorder(
    interactionSource: MutableInteractionSource,
    borderWidth: Dp,
    shape: RoundedCornerShape,
): Modifier = focusBorder(
    interactionSource,
    Border(
        border = BorderStroke(width = borderWidth, brush = lfvpStyleDictionary.baseColorFunctionalFocus.toComposeBrush()),
        inset = 0.dp,
        shape = shape,
    ),
)
