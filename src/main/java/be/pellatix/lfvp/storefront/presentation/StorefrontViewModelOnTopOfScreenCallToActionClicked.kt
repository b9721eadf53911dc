/*
 * Reports a tap on the top-of-screen banner's call to action, then emits navigation to that call
 * to action's target.
 */
package be.pellatix.lfvp.storefront.presentation

import arrow.core.raise.ensureNotNull
import arrow.core.raise.recover

internal suspend fun StorefrontViewModel.onTopOfScreenCallToActionClicked() {
    recover<Unit, Unit>({
        // A null banner raises here and the empty recover fallback swallows it, so nothing is
        // reported or emitted.
        val marketingTopOfScreen = ensureNotNull(currViewState.marketingTopOfScreen) { }
        clickNotifier.onMarketingTopOfScreenClicked(
            storefrontId = storefrontId,
            mktTopOfScreen = marketingTopOfScreen
        )
        _actions.emit(
            StorefrontViewModel.Action.GoToNavTarget(
                target = marketingTopOfScreen.callToAction.target
            )
        )
    }) { }
}
