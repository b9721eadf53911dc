package be.pellatix.lfvp.details.presentation.viewstate

import androidx.annotation.StringRes

/**
 * A tab of the details menu header: the panel it opens and its label.
 */
data class MenuHeaderItem(val type: ViewStatePanel, @StringRes val label: Int)
