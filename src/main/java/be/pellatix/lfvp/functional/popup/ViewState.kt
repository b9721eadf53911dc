package be.pellatix.lfvp.functional.popup

import be.pellatix.lfvp.designsystem.PopUpViewState

/**
 * What the functional pop-up shows.
 */
data class ViewState(val popUpType: PopUpViewState)
