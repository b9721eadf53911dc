/*
 * Fills a Compose semantics configuration for a selectable item so accessibility services can read
 * it. classId chooses between two descriptions: a radio button with spoken text, or a switch
 * without text. In both, the on/off state mirrors item.isSelected.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.text
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString

class SelectableItemSemantics(
    val item: SelectableItem,
    val classId: Int
) : (SemanticsConfiguration) -> Unit {

    override fun invoke(configuration: SemanticsConfiguration) {
        when (classId) {
            0 -> {
                configuration.role = Role.RadioButton
                configuration.toggleableState = ToggleableState(item.isSelected)
                // Only the radio-button variant sets text, and it takes it from
                // contentDescription.
                configuration.text = AnnotatedString(item.contentDescription)
            }
            else -> {
                configuration.role = Role.Switch
                configuration.toggleableState = ToggleableState(item.isSelected)
            }
        }
    }

}
