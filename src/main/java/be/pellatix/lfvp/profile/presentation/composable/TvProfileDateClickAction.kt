/*
 * Starts date entry when invoked: with accessibility on it opens the date picker dialog, otherwise
 * it switches into editing mode and moves focus to the day selector.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

class TvProfileDateClickAction(
    private val dayFocusRequester: FocusRequester,
    private val isAccessibilityEnabled: MutableState<Boolean>,
    private val showDatePickerDialog: MutableState<Boolean>,
    private val isEditing: MutableState<Boolean>
) : () -> Unit {

    override fun invoke(){
        if (isAccessibilityEnabled.value) {
            showDatePickerDialog.value = true
        } else {
            isEditing.value = true
            dayFocusRequester.requestFocus()
        }
    }

}
