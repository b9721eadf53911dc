package be.pellatix.lfvp.trending.presentation

import androidx.compose.ui.node.UiApplier
import androidx.lifecycle.lifecycleScope
import be.pellatix.lfvp.trending.domain.ErrorAction
import coil3.util.findNavController
import kotlinx.coroutines.launch

internal fun TrendingFilteredFragment.handleError(
    action: ErrorAction,
) {
    // The cast throws ClassCastException for any ErrorAction other than ShowErrorAction.
    lifecycleScope.launch {
        (navigator.cache as UiApplier).handleLfvpError(
            requireActivity(),
            findNavController(),
            (action as ErrorAction.ShowErrorAction).error,
            TrendingFilteredFragment.TAG,
        )
    }
}
