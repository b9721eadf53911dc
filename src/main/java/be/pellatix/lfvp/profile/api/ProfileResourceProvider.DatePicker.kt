package be.pellatix.lfvp.profile.api

import androidx.annotation.StringRes

/**
 * String resource ids for the title, the two buttons and the day, month and year labels.
 */
data class DatePicker(
    @StringRes val title: Int,
    @StringRes val ok: Int,
    @StringRes val cancel: Int,
    @StringRes val day: Int,
    @StringRes val month: Int,
    @StringRes val year: Int
)
