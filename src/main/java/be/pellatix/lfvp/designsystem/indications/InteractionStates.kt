package be.pellatix.lfvp.designsystem.indications

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.background
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.DelegatableNode
import be.pellatix.lfvp.designsystem.resolveColorVariant

/**
 * One colour per interaction state; a state that is not given takes the normal colour.
 */
data class ColorInteractionState(
    val normal: Color,
    val focus: Color = normal,
    val active: Color = normal,
    val hover: Color = normal,
)

/**
 * Only the focused scale varies. Normal, pressed and hovered are fixed at 1.0, meaning no scaling.
 */
data class ScaleInteractionStates(val focused: Float) {
    val normal: Float get() = 1f
    val pressed: Float get() = 1f
    val hovered: Float get() = 1f
}

object InteractionStateHolder {
    /**
     * The scale a focused element grows to when the caller gives none.
     */
    const val DEFAULT_FOCUS_SCALE = 1.1f

    fun defaults(scaleBy: Float = DEFAULT_FOCUS_SCALE): ScaleInteractionStates = ScaleInteractionStates(scaleBy)

    /**
     * The border an element draws when focused.
     */
    fun defaults(state: BorderInteractionStates.BorderState): BorderInteractionStates = BorderInteractionStates(state)
}

class ScaleIndicationNodeFactory(private val interactionStates: ScaleInteractionStates) : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode =
        ScaleIndicationNode(interactionStates, interactionSource)

    override fun equals(other: Any?): Boolean =
        other is ScaleIndicationNodeFactory && other.interactionStates == interactionStates

    override fun hashCode(): Int = interactionStates.hashCode()
}

/**
 * Applies a scale indication driven by [interactionSource] and [focusEffect] before this modifier.
 */
fun Modifier.scaleIndication(
    interactionSource: MutableInteractionSource,
    focusEffect: ScaleInteractionStates,
): Modifier = Modifier
    .indication(
        interactionSource,
        ScaleIndicationNodeFactory(focusEffect)
    )
    .then(this)

/**
 * Fills the background in the colour of the current interaction state (focus, then hover, then
 * press), animated between states.
 */
fun Modifier.backgroundIndication(
    interactionSource: MutableInteractionSource,
    style: ColorInteractionState,
    shape: Shape = RectangleShape,
): Modifier = composed {
    val color by interactionSource.resolveColorVariant(style.normal, style.focus, style.hover, style.active)
    background(color, shape)
}

/**
 * The animatable colour a content indication starts from.
 */
fun animatedColor(startColor: Color): Animatable<Color, AnimationVector4D> = Animatable(startColor)

/**
 * Draws over the content with [draw], in the colour of the current interaction state (focus, then
 * hover, then press), animated from one state's colour to the next. The content is drawn in its
 * own layer, so a blend mode in [draw] only touches the content's pixels.
 */
fun Modifier.drawWithContentIndication(
    interactionSource: MutableInteractionSource,
    interactionStates: ColorInteractionState,
    animatedValue: Animatable<Color, AnimationVector4D>,
    draw: DrawScope.(Color) -> Unit,
): Modifier = composed {
    val animated = remember { animatedValue }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val isHovered by interactionSource.collectIsHoveredAsState()
    val isPressed by interactionSource.collectIsPressedAsState()
    val target = when {
        isFocused -> interactionStates.focus
        isHovered -> interactionStates.hover
        isPressed -> interactionStates.active
        else -> interactionStates.normal
    }
    LaunchedEffect(target) { animated.animateTo(target, spring(stiffness = 3000f)) }
    graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent {
            drawContent()
            draw(animated.value)
        }
}
