/*
 * Semantics block that presents one selector row to accessibility services as a radio button, with
 * its checked state derived from comparing the row's index with the current index.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

class UpDownSelectorItemSemantics(
    val itemIndex: Int,
    val currentItemIndex: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.apply {
            // The radio button role plus the toggleable state lets screen readers announce each
            // row as one option of a group.
            role = Role.RadioButton
            // On only when the row's position in the list equals currentItemIndex, otherwise Off.
            toggleableState = ToggleableState(itemIndex == currentItemIndex)
        }
    }
}
