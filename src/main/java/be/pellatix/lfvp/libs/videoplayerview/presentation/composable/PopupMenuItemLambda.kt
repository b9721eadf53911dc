/*
 * Supplies accessibility semantics for a popup menu entry. An instance is itself a function over
 * SemanticsConfiguration, and each call picks one of two private builders by classId, then applies
 * the built block at once.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.text
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString

private fun radioButtonSemantics(
    checked: Boolean,
    text: String
): (SemanticsConfiguration.() -> Unit) {
    return {
        this.role = Role.RadioButton
        // ToggleableState(checked) maps true to On and false to Off, the same result the switch
        // builder reaches with its if. The role is therefore the only difference between the two
        // builders.
        this.toggleableState = ToggleableState(checked)
        this.text = AnnotatedString(text)
    }
}

private fun switchSemantics(
    checked: Boolean,
    text: String
): (SemanticsConfiguration.() -> Unit) {
    return {
        this.role = Role.Switch
        this.toggleableState = if (checked) {
            ToggleableState.On
        } else {
            ToggleableState.Off
        }
        this.text = AnnotatedString(text)
    }
}

class PopupMenuItemLambda(
    private val checked: Boolean,
    private val text: String,
    private val classId: Int
) : Function1<SemanticsConfiguration, Unit> {

    override fun invoke(configuration: SemanticsConfiguration) {
        // classId 0 gives the radio-button role, and every other value, negative ones included,
        // gives a switch.
        when (classId) {
            0 -> radioButtonSemantics(checked = checked, text = text)
            else -> switchSemantics(checked = checked, text = text)
        }.invoke(configuration)
    }
}
