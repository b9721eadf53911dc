/*
 * Collects the view model's view state flow and dispatches each emitted state to the matching
 * activity handler. NoState is dropped without any action.
 */
package be.pellatix.lfvp.common.presentation

import be.pellatix.vtmgo.VtmGoMainActivity

suspend fun VtmGoMainActivity.collectViewState() {
    // Collection suspends the caller, so states are handled one at a time in the order they are
    // emitted.
    viewModel.viewState.collect { state: MainViewState ->
        when (state) {
            is MainViewState.NavDestination -> handleNavDestination(state.navDestination)
            is MainViewState.Error -> handleError(state.error)
            is MainViewState.LoginError -> handleLoginError(state.errorTitle, state.errorMessage, state.errorStatusCode)
            is MainViewState.AppBlocked -> appBlocked(state.type)
            is MainViewState.NoState -> {
                // No state. Ignore.
            }
        }
    }
}
