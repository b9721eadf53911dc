package be.pellatix.lfvp.details.presentation.viewstate

/**
 * A tab of the details menu header: the panel it opens and its label.
 */
data class MenuHeaderItem(val type: ViewStatePanel, val label: String)
