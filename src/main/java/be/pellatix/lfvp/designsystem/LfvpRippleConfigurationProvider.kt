/*
 * Provides its content with a Material ripple configuration coloured by the dictionary's pressed
 * functional colour. That colour's own alpha is used for dragged, hovered and focused ripples,
 * apart from focus on TV. pressedAlpha, when given, replaces it for presses.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import be.pellatix.lfvp.designsystem.FormFactor.Compact
import be.pellatix.lfvp.designsystem.FormFactor.Expanded
import be.pellatix.lfvp.designsystem.FormFactor.Medium
import be.pellatix.lfvp.designsystem.FormFactor.Tv

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LfvpRippleConfigurationProvider(
    pressedAlpha: Float? = null,
    content: @Composable () -> Unit,
) {
    // Reading lfvpStyleDictionary needs a dictionary provider above this call.
    val color = lfvpStyleDictionary.baseColorFunctionalPressed.getColor()
    val defaultAlpha = color.alpha

    // TV gets a zero focused alpha, so focus shows no ripple there. The other form factors use the
    // pressed colour's alpha.
    val rippleAlpha = when (LocalFormFactor.current) {
        Compact, Medium, Expanded -> defaultAlpha
        Tv                        -> 0.0f
    }

    // Example: with a pressed colour of alpha 0.2 and pressedAlpha 0.5, a phone gets 0.2 for drag,
    // hover and focus and 0.5 for press.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(
            color = color,
            rippleAlpha = RippleAlpha(
                draggedAlpha = defaultAlpha,
                focusedAlpha = rippleAlpha,
                hoveredAlpha = defaultAlpha,
                pressedAlpha = pressedAlpha ?: defaultAlpha
            )
        ),
        content = content,
    )
}
