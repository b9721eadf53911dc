package be.pellatix.lfvp.profile.presentation.composable

import java.util.ArrayList

/**
 * genders is star-projected, so elements come back as Any? and must be cast.
 */
data class GenderSelectorViewState(val genders: ArrayList<*>)
