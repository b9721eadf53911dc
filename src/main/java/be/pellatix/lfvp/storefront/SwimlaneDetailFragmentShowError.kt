/*
 * A suspending helper that sends a view model error action to the navigator's error screen, using
 * the host activity, the nav controller and the fragment's error tag.
 */
package be.pellatix.lfvp.storefront

import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.storefront.presentation.SwimlaneDetailViewModel

internal suspend fun SwimlaneDetailFragment.showErrorAction(action: SwimlaneDetailViewModel.Action.ShowErrorAction) =
    this.context.navigator.navigateToError(
        this.requireActivity(),
        this.findNavController(),
        action.error,
        SwimlaneDetailFragment.UNIQUE_ERROR_TAG,
    )
