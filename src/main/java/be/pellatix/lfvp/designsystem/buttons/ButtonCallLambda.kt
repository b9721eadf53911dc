/*
 * Wraps a full set of Button arguments in an object that can be passed wherever a composable
 * lambda is expected, and draws that button when invoked.
 */
package be.pellatix.lfvp.designsystem.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private class ButtonCallLambda(
    private val label: String,
    private val size: ButtonSize,
    private val style: ButtonStyle,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val useMinWidth: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val semantics: SemanticsPropertyReceiver.() -> Unit,
    private val contentDescription: String,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The arguments are passed by position, so their order here must match the parameter order
        // of Button.
        Button(label, size, style, modifier, enabled, useMinWidth, interactionSource, semantics, contentDescription, onClick)
    }
}
