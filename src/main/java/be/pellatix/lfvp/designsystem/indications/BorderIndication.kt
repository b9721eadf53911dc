/*
 * Draws a focus border around a composable without changing its layout. BorderInteractionStates
 * holds the border to show on focus. borderIndication watches the interaction source and, only
 * while focused with an Enabled border, paints that border after the content, outside the
 * content's bounds.
 */
package be.pellatix.lfvp.designsystem.indications

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.Density
import androidx.tv.material3.Border

/**
 * Only the focused border varies: normal, pressed and hovered draw none.
 */
data class BorderInteractionStates(val focused: BorderState) {
    /**
     * Fixed at None whatever focused holds; borderIndication uses this when the element is not
     * focused.
     */
    val normal: BorderState get() = BorderState.None
    val pressed: BorderState get() = BorderState.None
    val hovered: BorderState get() = BorderState.None

    sealed class BorderState {
        data object None : BorderState()
        /**
         * Wraps a Border, which supplies the stroke (width and brush), the inset and the shape.
         */
        data class Enabled(val border: Border) : BorderState()
    }
}

/**
 * Draws the border of the current interaction state over the content: its stroke along its shape,
 * [Border.inset] outside the content's bounds.
 */
fun Modifier.borderIndication(
    interactionSource: MutableInteractionSource,
    density: Density,
    borderStates: BorderInteractionStates,
): Modifier = composed {
    // Only focus is collected, so pressing or hovering never changes what is drawn.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val state = if (isFocused) borderStates.focused else borderStates.normal
    // Without an Enabled border, no draw modifier is added.
    if (state !is BorderInteractionStates.BorderState.Enabled) return@composed this
    val border = state.border
    drawWithContent {
        drawContent()
        // Width and inset are converted with the density passed in by the caller, not the draw
        // scope's own.
        val strokeWidth = with(density) { border.border.width.toPx() }
        // The stroke is centred on the outline, so adding half the width puts its inner edge
        // exactly inset away from the content. For example, an inset of 4 dp and a width of 2 dp
        // at density 2 give a strokeWidth of 4 px and an outset of 8 + 2 = 10 px.
        val outset = with(density) { border.inset.toPx() } + strokeWidth / 2
        // The outline grows by the outset on every side: in that example, 100 by 50 px of content
        // gives a 120 by 70 px outline.
        val outlineSize = Size(size.width + 2 * outset, size.height + 2 * outset)
        // Shifting by the outset centres the larger outline on the content, with its origin at
        // (-10, -10) in that example.
        translate(-outset, -outset) {
            drawOutline(
                outline = border.shape.createOutline(outlineSize, layoutDirection, density),
                brush = border.border.brush,
                style = Stroke(strokeWidth),
            )
        }
    }
}
