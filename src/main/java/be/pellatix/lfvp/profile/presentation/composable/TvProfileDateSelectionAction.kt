/*
 * Applies the date chosen in the picker dialog. Its milliseconds become a Calendar whose parts
 * fill the day, month and year states, then editing ends, the date is passed on and the dialog
 * closes.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import java.util.Calendar

@OptIn(ExperimentalMaterial3Api::class)
class TvProfileDateSelectionAction(
    private val onDateSelected: (Calendar) -> Unit,
    private val datePickerState: DatePickerState,
    private val day: MutableState<Int?>,
    private val month: MutableState<Int?>,
    private val year: MutableState<Int?>,
    private val isEditing: MutableState<Boolean>,
    private val showDatePickerDialog: MutableState<Boolean>
) : () -> Unit  {

    override fun invoke() {
        val selectedDate = Calendar.getInstance().apply {
            // Throws when the picker has no selected date.
            timeInMillis = datePickerState.selectedDateMillis!!
        }
        day.value = selectedDate[Calendar.DAY_OF_MONTH]
        // Calendar.MONTH is zero-based, so a March date stores 2.
        month.value = selectedDate[Calendar.MONTH]
        year.value = selectedDate[Calendar.YEAR]
        isEditing.value = false
        onDateSelected(selectedDate)
        showDatePickerDialog.value = false
    }
}
