package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.runtime.MutableState

/**
 * Provides a "day/month/year" label built from the selected day, month and year.
 *
 * Each part is the text of the item whose `id` matches the selected value. The matching
 * fallback string is used when nothing is selected or no item matches.
 *
 * @param fallbackDay Fallback string used when no day label is found.
 * @param fallbackMonth Fallback string used when no month label is found.
 * @param fallbackYear Fallback string used when no year label is found.
 * @param day State containing the currently selected day.
 * @param dayItems List of selectable day items, with `id` and `text` fields.
 * @param month State containing the currently selected month.
 * @param monthItems List of selectable month items, with `id` and `text` fields.
 * @param year State containing the currently selected year.
 * @param yearItems List of selectable year items, with `id` and `text` fields.
 */
class TvProfileDateLabelProvider(
    private val fallbackDay: String,
    private val fallbackMonth: String,
    private val fallbackYear: String,
    private val day: MutableState<Int?>,
    private val dayItems: List<UpDownSelectorItem>,
    private val month: MutableState<Int?>,
    private val monthItems: List<UpDownSelectorItem>,
    private val year: MutableState<Int?>,
    private val yearItems: List<UpDownSelectorItem>
) : () -> String {

    /**
     * Runs on every call and reads the current state values, so the label follows each selection
     * change. If several items share an id, the first one wins.
     */
    override fun invoke(): String {
        // The selected value is matched against item ids, not list positions. A null selection and
        // an id with no matching item both fall back.
        val selectedDay = day.value?.let { id ->
            dayItems.firstOrNull { it.id == id }?.text
        } ?: fallbackDay

        val selectedMonth = month.value?.let { id ->
            monthItems.firstOrNull { it.id == id }?.text
        } ?: fallbackMonth

        val selectedYear = year.value?.let { id ->
            yearItems.firstOrNull { it.id == id }?.text
        } ?: fallbackYear

        // For example, day 5 with text "05", no month and fallbackMonth "MM", and year 1990 with
        // text "1990" give "05/MM/1990".
        return "$selectedDay/$selectedMonth/$selectedYear"
    }
}
