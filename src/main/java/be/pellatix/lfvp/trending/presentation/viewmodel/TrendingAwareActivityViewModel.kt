/*
 * Holds a trending badge status interactor and trending callbacks for an activity, and defines the
 * two actions a badge can take.
 */
package be.pellatix.lfvp.trending.presentation.viewmodel

import androidx.lifecycle.ViewModel

import be.pellatix.lfvp.features.trending.DefaultTrendingCallbacks
import be.pellatix.lfvp.trending.interactor.WatchTrendingBadgeStatusInteractor

class TrendingAwareActivityViewModel(
    @JvmField val watchTrendingBadgeStatus: WatchTrendingBadgeStatusInteractor,
    @JvmField val trendingCallbacks: DefaultTrendingCallbacks
) : ViewModel() {
    /**
     * A SHOWN badge status maps to Show and HIDDEN maps to Hide.
     */
    sealed class TrendingBadgeAction {
        data object Show : TrendingBadgeAction()
        data object Hide : TrendingBadgeAction()
    }
}
