/*
 * Modifier shorthands over the design system's indications: one tints drawn content with a colour
 * from the given interaction states, the others scale on focus.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState
import be.pellatix.lfvp.designsystem.indications.InteractionStateHolder
import be.pellatix.lfvp.designsystem.indications.ScaleInteractionStates
import be.pellatix.lfvp.designsystem.indications.animatedColor
import be.pellatix.lfvp.designsystem.indications.drawWithContentIndication
import be.pellatix.lfvp.designsystem.indications.scaleIndication

/**
 * BlendMode.SrcAtop paints only where content is already drawn, so transparent pixels stay
 * transparent and the content keeps its shape.
 */
fun Modifier.tintContentIndication(
    interactionSource: MutableInteractionSource,
    colorInteractionStates: ColorInteractionState,
): Modifier =
    drawWithContentIndication(
        interactionSource,
        colorInteractionStates,
        animatedColor(colorInteractionStates.normal),
    ) { color ->
        drawRect(color = color, blendMode = BlendMode.SrcAtop)
    }

/**
 * Behaves like the two-argument overload called with its default states.
 */
fun Modifier.focusScale(interactionSource: MutableInteractionSource): Modifier =
    this.scaleIndication(
        interactionSource = interactionSource,
        focusEffect = InteractionStateHolder.defaults(),
    )

/**
 * A call with only the interaction source matches both overloads; Kotlin picks the one-argument
 * function because it needs no default.
 */
fun Modifier.focusScale(
    interactionSource: MutableInteractionSource,
    scaleIndicationStates: ScaleInteractionStates = InteractionStateHolder.defaults(),
): Modifier =
    this.scaleIndication(
        interactionSource = interactionSource,
        focusEffect = scaleIndicationStates,
    )
