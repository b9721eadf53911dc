/*
 * Confirms a date entered with the day, month and year selectors. In accessibility mode it only
 * reopens the picker dialog. Otherwise the three selected values and the stored calendar go to
 * calculateSelectedDate. A valid result ends editing and reaches onDateSelected, while an invalid
 * one shows the invalidDate toast and leaves editing on.
 */
package be.pellatix.lfvp.profile.presentation.composable

import android.content.Context
import androidx.compose.runtime.MutableState
import arrow.core.Either
import be.pellatix.lfvp.common.ToastData
import be.pellatix.lfvp.common.toast
import java.util.Calendar

class TvProfileDateConfirmAction(
    private val date: Calendar,
    private val isAccessibilityEnabled: MutableState<Boolean>,
    private val showDatePickerDialog: MutableState<Boolean>,
    private val day: MutableState<Int?>,
    private val month: MutableState<Int?>,
    private val year: MutableState<Int?>,
    private val context: Context,
    private val messages: DateResources,
    private val onDateSelected: (Calendar) -> Unit,
    private val isEditing: MutableState<Boolean>
) : () -> Unit  {

    override fun invoke() {
        if (isAccessibilityEnabled.value) {
            showDatePickerDialog.value = true
        } else {
            // Null selections are passed through unchanged, and calculateSelectedDate decides the
            // outcome for them.
            when (val result = calculateSelectedDate(day.value, month.value, year.value, date)) {
                is Either.Right -> {
                    val selectedDate = (result as Either.Right<Calendar>).value
                    isEditing.value = false
                    onDateSelected(selectedDate)
                }

                is Either.Left -> {
                    context.toast(ToastData(context.getString(messages.invalidDate), 2))
                }
            }
        }
    }
}
