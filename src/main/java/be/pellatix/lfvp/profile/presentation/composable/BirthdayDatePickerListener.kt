/*
 * Mirrors each DatePicker date change into a Compose state that its readers observe.
 */
package be.pellatix.lfvp.profile.presentation.composable

import android.widget.DatePicker

import androidx.compose.runtime.MutableState

internal class BirthdayDatePickerListener(
    private val state: MutableState<SelectedBirthday?>
) : DatePicker.OnDateChangedListener {
    override fun onDateChanged(
        view: DatePicker?,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // The month is stored as DatePicker reports it, so January is 0.
        state.value = SelectedBirthday(year, month, dayOfMonth)
    }
}
