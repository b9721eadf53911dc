package be.pellatix.lfvp.designsystem.indications

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.node.DrawModifierNode
import kotlinx.coroutines.launch

class ScaleIndicationNode(
    val scaleInteractionState: ScaleInteractionStates,
    val interactionSource: MutableInteractionSourceImpl,
) : Modifier.Node(), DrawModifierNode {

    /**
     * Starts at 1f, so content is drawn at full size until an animation moves the value.
     */
    val animatedScalePercent = Animatable(1f)

    override fun onAttach() {
        // The node's coroutineScope is cancelled on detach, so this animation stops when the node
        // leaves the tree.
        coroutineScope.launch { scaleOnAttach() }
    }

    override fun ContentDrawScope.draw() {
        val scale = animatedScalePercent.value
        // Scaling about the center makes content grow or shrink around its middle instead of its
        // top-left corner.
        scale(
            scaleX = scale,
            scaleY = scale,
            pivot = this.center,
        ) {
            this@draw.drawContent()
        }
    }
}
