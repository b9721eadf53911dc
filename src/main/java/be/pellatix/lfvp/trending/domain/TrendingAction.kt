/*
 * Models the trending screen's requests as a sealed hierarchy, from opening a detail, filtered
 * view or marketing overlay to scrolling, pausing players and navigation, so a `when` over it can
 * be exhaustive.
 */
package be.pellatix.lfvp.trending.domain

import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters

sealed class TrendingAction {
    data class OpenDetail(val id: String) : TrendingAction()
    data class OpenFilteredView(
        val callerParams: TrendingFilteredCallerParameters,
    ) : TrendingAction()

    data class ShowMarketingOverlay(
        val marketingOverlay: MarketingOverlay
    ) : TrendingAction()

    /**
     * The progress value is passed on unchecked, since nothing here limits its range.
     */
    data class RefreshMotionState(val progress: Float) : TrendingAction()
    data object PauseAllPlayers : TrendingAction()
    data object ScrollToTop : TrendingAction()
    data object ScrollToTopAfterListChange : TrendingAction()
    data object GoToSearch : TrendingAction()
    data object GoBack : TrendingAction()
}
