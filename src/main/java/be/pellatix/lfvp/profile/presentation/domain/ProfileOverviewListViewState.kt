package be.pellatix.lfvp.profile.presentation.domain

import arrow.core.NonEmptyList
import be.pellatix.lfvp.profile.domain.SelectedProfile

/**
 * The profile page: loading, or its items with the kids-lock dialogs that may be open over them.
 */
sealed class ProfileOverviewListViewState {
    data object Loading : ProfileOverviewListViewState()

    /**
     * items is a NonEmptyList, so this state always holds at least one item; either dialog may be
     * absent.
     */
    data class Items(
        val items: NonEmptyList<ProfileOverviewItemViewState>,
        val wrongCodeDialogViewState: WrongCodeDialogViewState?,
        val mathCodeDialog: MathCodeDialog?,
    ) : ProfileOverviewListViewState() {
        override fun toString(): String =
            "Items(items=$items, wrongCodeDialogViewState=$wrongCodeDialogViewState, mathCodeDialog=$mathCodeDialog)"

        /**
         * The kids lock asked before leaving the kids zone for selectedProfile.
         */
        data class MathCodeDialog(val selectedProfile: SelectedProfile)
    }
}

/**
 * Shown after a wrong answer to the kids lock: try again for profile, or stay.
 */
data class WrongCodeDialogViewState(val profile: SelectedProfile)
