package be.pellatix.lfvp.profile.presentation.composable

import androidx.annotation.StringRes
import be.pellatix.lfvp.profile.domain.Gender

/**
 * The genders to choose from, the selected one checked.
 */
data class GenderSelectorViewState(val genders: List<GenderViewState>) {
    data class GenderViewState(val gender: Gender, @StringRes val label: Int, val isSelected: Boolean)
}
