/*
 * Scales a composable's drawn content in reaction to focus, hover and press. While attached, it
 * tracks the active interactions, picks a target from ScaleInteractionStates and animates toward
 * it, and draw scales the content by the animated value.
 */
package be.pellatix.lfvp.designsystem.indications

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.node.DrawModifierNode
import kotlinx.coroutines.launch

class ScaleIndicationNode(
    val scaleInteractionState: ScaleInteractionStates,
    val interactionSource: InteractionSource,
) : Modifier.Node(), DrawModifierNode {

    val animatedScalePercent = Animatable(1f)

    override fun onAttach() {
        // coroutineScope is cancelled on detach, which ends the collection; a later attach starts
        // again with empty lists.
        coroutineScope.launch { scaleOnAttach() }
    }

    /**
     * Follows the interactions of the source and animates to the scale of the current state:
     * focus wins over hover, and hover over press.
     */
    private suspend fun scaleOnAttach() {
        // Each list holds start interactions until their matching end arrives, so two overlapping
        // presses keep the pressed scale until both are released or cancelled.
        val focused = mutableListOf<Interaction>()
        val hovered = mutableListOf<Interaction>()
        val pressed = mutableListOf<Interaction>()
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is FocusInteraction.Focus -> focused += interaction
                is FocusInteraction.Unfocus -> focused -= interaction.focus
                is HoverInteraction.Enter -> hovered += interaction
                is HoverInteraction.Exit -> hovered -= interaction.enter
                is PressInteraction.Press -> pressed += interaction
                is PressInteraction.Release -> pressed -= interaction.press
                is PressInteraction.Cancel -> pressed -= interaction.press
            }
            val target = when {
                focused.isNotEmpty() -> scaleInteractionState.focused
                hovered.isNotEmpty() -> scaleInteractionState.hovered
                pressed.isNotEmpty() -> scaleInteractionState.pressed
                else -> scaleInteractionState.normal
            }
            // Launched on its own so collecting is not held up while the animation runs; a newer
            // animateTo cancels the running one, so the latest target wins.
            coroutineScope.launch { animatedScalePercent.animateTo(target) }
        }
    }

    override fun ContentDrawScope.draw() {
        val scale = animatedScalePercent.value
        // The pivot is the center: a 100x100 node at scale 1.1 grows 5 px on each side.
        scale(
            scaleX = scale,
            scaleY = scale,
            pivot = this.center,
        ) {
            // Inside the scale block the receiver is a plain DrawScope, so drawContent has to be
            // called on the outer ContentDrawScope.
            this@draw.drawContent()
        }
    }
}
