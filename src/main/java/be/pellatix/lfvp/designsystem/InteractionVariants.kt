/*
 * Maps the state of a MutableInteractionSource to a value with fixed priority: focus wins over
 * hover, hover over press, otherwise the unfocused value. The Color variants animate toward the
 * chosen colour with a stiff spring, the Brush variant first reduces each brush to one colour, and
 * resolveVariant switches without animation. These resolvers use the library's focus, hover and
 * press trackers; the keyed collectIsFocusedAsState here is a separate focus tracker whose state
 * starts again at false whenever key changes.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/**
 * Keeps the Focus interactions not yet matched by an Unfocus, so with two overlapping focuses one
 * Unfocus still leaves it focused; an Unfocus for an unknown focus changes nothing, and a new key
 * or source restarts with an empty list.
 */
@Composable
fun MutableInteractionSource.collectIsFocusedAsState(key: Boolean): MutableState<Boolean> {
    val isFocused = remember(key) {
        mutableStateOf(false)
    }

    LaunchedEffect(this, key) {
        val focusInteractions = mutableListOf<FocusInteraction.Focus>()
        interactions.collect { interaction ->
            when (interaction) {
                is FocusInteraction.Focus   -> focusInteractions.add(interaction)
                is FocusInteraction.Unfocus -> focusInteractions.remove(interaction.focus)
            }
            isFocused.value = focusInteractions.isNotEmpty()
        }
    }
    return isFocused
}

@Composable
fun MutableInteractionSource.resolveColorVariant(
    normal: Brush,
    focused: Brush = normal,
    hovered: Brush = normal,
    pressed: Brush = normal,
): State<Color> {
    // Each Brush becomes its first colour (a gradient's first stop), so gradients are shown and
    // animated as one flat colour.
    return resolveColorVariant(
        normal.getColor(),
        focused.getColor(),
        hovered.getColor(),
        pressed.getColor(),
    )
}

@Composable
fun MutableInteractionSource.resolveColorVariant(
    unfocusedColor: Color,
    focusedColor: Color,
    hoveredColor: Color = unfocusedColor,
    pressedColor: Color = unfocusedColor,
): State<Color> {
    val isFocused = collectIsFocusedAsState()
    val isHovered = collectIsHoveredAsState()
    val isPressed = collectIsPressedAsState()
    // The order sets the priority: an item that is both focused and pressed shows focusedColor,
    // and pressedColor only shows when it is neither focused nor hovered.
    val targetValue = when {
        isFocused.value -> focusedColor
        isHovered.value -> hoveredColor
        isPressed.value -> pressedColor
        else            -> unfocusedColor
    }

    return animateColorAsState(
        targetValue = targetValue,
        animationSpec = spring(stiffness = 3000f),
        label = "color variant animation",
    )
}

@Composable
fun <T> MutableInteractionSource.resolveVariant(
    unfocusedValue: T,
    focusedValue: T,
    hoverValue: T,
    pressValue: T = unfocusedValue,
): T {
    val isFocused = collectIsFocusedAsState()
    val isHovered = collectIsHoveredAsState()
    val isPressed = collectIsPressedAsState()

    return when {
        isFocused.value -> focusedValue
        isHovered.value -> hoverValue
        isPressed.value -> pressValue
        else            -> unfocusedValue
    }
}
