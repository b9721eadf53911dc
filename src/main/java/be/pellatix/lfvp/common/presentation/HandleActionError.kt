/*
 * Forwards the error carried by an Error action to handleLfvpError on the navigator's stack,
 * together with the activity, its nav controller and an activity class name.
 */
package be.pellatix.lfvp.common.presentation

import be.pellatix.lfvp.common.presentation.viewmodel.MainActivityViewModel
import be.pellatix.vtmgo.VtmGoMainActivity
import androidx.compose.ui.node.UiApplier

/**
 * Precondition: action must be Action.Error, or the cast throws.
 */
suspend fun VtmGoMainActivity.handleActionError(action: MainActivityViewModel.Action) {
    (navigator.stack as UiApplier).handleLfvpError(
        this,
        navController,
        (action as MainActivityViewModel.Action.Error).lfvpError,
        "be.pellatix.lfvp.common.presentation.MainActivity"
    )
}
