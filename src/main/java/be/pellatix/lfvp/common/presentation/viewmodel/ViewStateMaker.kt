package be.pellatix.lfvp.common.presentation.viewmodel

/**
 * Makes the main activity's view state from the action on display.
 */
fun interface ViewStateMaker {
    fun makeViewState(action: MainActivityViewModel.Action?): MainActivityViewModel.ViewState
}
