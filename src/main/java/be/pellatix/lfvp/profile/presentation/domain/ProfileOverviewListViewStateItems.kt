package be.pellatix.lfvp.profile.presentation.domain

import arrow.core.NonEmptyList

/**
 * items is a NonEmptyList, so this state always holds at least one item; either dialog may be
 * absent.
 */
data class `ProfileOverviewListViewState$Items`(
    val items: NonEmptyList<ProfileOverviewItemViewState>,
    val wrongCodeDialogViewState: WrongCodeDialogViewState?,
    val mathCodeDialog: `ProfileOverviewListViewState$Items$MathCodeDialog`?,
) : ProfileOverviewListViewState() {
    override fun toString(): String =
        "Items(items=$items, wrongCodeDialogViewState=$wrongCodeDialogViewState, mathCodeDialog=$mathCodeDialog)"
}
