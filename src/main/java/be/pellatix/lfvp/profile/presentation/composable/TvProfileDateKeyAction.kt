/*
 * Handles hardware key events on the date entry: D-pad right and Tab confirm the date by
 * validating the day, month and year selections against the supplied calendar through
 * calculateSelectedDate. A valid date ends editing and goes to onDateConfirmed, while an invalid
 * one shows the invalidDate toast and keeps editing on.
 */
package be.pellatix.lfvp.profile.presentation.composable

import android.content.Context
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_TAB
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent
import arrow.core.Either
import be.pellatix.lfvp.common.ToastData
import be.pellatix.lfvp.common.toast
import java.util.Calendar
import be.pellatix.lfvp.libs.videoplayerview.util.isDown

class TvProfileDateKeyAction(
    private val minimumAgeCalendar: Calendar,
    private val selectedDay: MutableState<Int?>,
    private val selectedMonth: MutableState<Int?>,
    private val selectedYear: MutableState<Int?>,
    private val context: Context,
    private val messages: DateResources,
    private val onDateConfirmed: (Calendar) -> Unit,
    private val isEditing: MutableState<Boolean>
): (KeyEvent) -> Boolean {

    override fun invoke(param: KeyEvent) = param.nativeKeyEvent.let { event ->
        if (event.keyCode in intArrayOf(KEYCODE_DPAD_RIGHT, KEYCODE_TAB)) {
            // Both the press and the release of these keys are consumed, but only the down event
            // validates, so one keystroke confirms once.
            if (event.isDown()) {
                when (val result = calculateSelectedDate(
                    selectedDay.value,
                    selectedMonth.value,
                    selectedYear.value,
                    minimumAgeCalendar
                )) {
                    is Either.Right -> {
                        val selectedDate = (result as Either.Right<Calendar>).value
                        isEditing.value = false
                        onDateConfirmed(selectedDate)
                    }

                    is Either.Left -> {
                        context.toast(ToastData(context.getString(messages.invalidDate), 2))
                    }
                }
            }
            // Returning true stops the key from moving focus onward, while any other key returns
            // false and keeps its normal handling.
            true
        } else {
            false
        }
    }

}
