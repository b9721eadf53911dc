package be.pellatix.lfvp.upsell.presentation

import be.pellatix.lfvp.designsystem.ToolbarScopeImpl
import be.pellatix.lfvp.designsystem.withTitle

// Sets up the upsell toolbar with the given title and a dismiss action.
internal class UpsellScreenContentLambda(private val fragment: UpsellDialogFragment) : Function2<ToolbarScopeImpl, String, Unit> {

    override fun invoke(toolbar: ToolbarScopeImpl, title: String) {
        toolbar.withTitle(title)
        // Each call builds a fresh DismissLambda, so dismissal targets the fragment this lambda
        // holds.
        toolbar.withDismiss(DismissLambda(fragment))
    }
}
