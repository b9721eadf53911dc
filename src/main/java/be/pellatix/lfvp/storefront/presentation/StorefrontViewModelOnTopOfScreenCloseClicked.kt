/*
 * Reports that the top-of-screen banner was dismissed, then clears the banner from the view state.
 */
package be.pellatix.lfvp.storefront.presentation

import arrow.core.raise.ensureNotNull
import arrow.core.raise.recover

import kotlinx.coroutines.flow.update

internal suspend fun StorefrontViewModel.onTopOfScreenCloseClicked() {
    recover<Unit, Unit>({
        val marketingTopOfScreen = ensureNotNull(currViewState.marketingTopOfScreen) { }
        clickNotifier.onMarketingTopOfScreenDismissed(
            storefrontId = storefrontId,
            mktTopOfScreen = marketingTopOfScreen
        )
    }) { }

    // This runs outside recover, so the banner is cleared even when none was present and nothing
    // was reported.
    _viewState.update {
        it.copy(marketingTopOfScreen = null)
    }
}
