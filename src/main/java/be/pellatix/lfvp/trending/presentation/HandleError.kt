/*
 * Passes an error action to the navigator's error handler from the fragment's lifecycle scope. The
 * action must be a ShowErrorAction, because the cast is unconditional. TAG identifies this screen
 * to the handler.
 */
package be.pellatix.lfvp.trending.presentation

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.trending.domain.ErrorAction
import kotlinx.coroutines.launch

internal fun TrendingFilteredFragment.handleError(
    action: ErrorAction,
) {
    lifecycleScope.launch {
        navigator.lfvpErrorHandler.handleLfvpError(
            requireActivity(),
            findNavController() as NavHostController,
            (action as ErrorAction.ShowErrorAction).error,
            TrendingFilteredFragment.TAG,
        )
    }
}
