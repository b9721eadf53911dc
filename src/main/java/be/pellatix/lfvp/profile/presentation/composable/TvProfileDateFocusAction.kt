/*
 * Invoked to put focus on the date entry. Unlike the click action it never touches the editing
 * state, so focusing alone does not begin editing.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

// Both variants show the date picker dialog in accessibility mode and focus the day selector otherwise.
class TvProfileDateFocusAction(
    private val dayFocusRequester: FocusRequester,
    private val isAccessibilityEnabled: MutableState<Boolean>,
    private val showDatePickerDialog: MutableState<Boolean>,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                // Accessibility is read from the shared state at invocation time, so a change made
                // after construction still takes effect.
                if (isAccessibilityEnabled.value) {
                    showDatePickerDialog.value = true
                } else {
                    dayFocusRequester.requestFocus()
                }
            }

            else -> {
                if (isAccessibilityEnabled.value) {
                    showDatePickerDialog.value = true
                } else {
                    dayFocusRequester.requestFocus()
                }
            }
        }
    }
}
