/*
 * Closes the upsell dialog by navigating up through the fragment's navigation controller.
 */
package be.pellatix.lfvp.upsell.presentation

import androidx.navigation.fragment.findNavController

internal class DismissLambda(private val fragment: UpsellDialogFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
