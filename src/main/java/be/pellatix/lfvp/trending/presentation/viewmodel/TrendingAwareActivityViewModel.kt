package be.pellatix.lfvp.trending.presentation.viewmodel

import androidx.lifecycle.ViewModel

import be.pellatix.lfvp.features.trending.DefaultTrendingCallbacks
import be.pellatix.lfvp.login.domain.`HandleLogoutInteractorKt$$ExternalSyntheticLambda0`

class TrendingAwareActivityViewModel(
    @JvmField val watchTrendingBadgeStatus: `HandleLogoutInteractorKt$$ExternalSyntheticLambda0`,
    @JvmField val trendingCallbacks: DefaultTrendingCallbacks
) : ViewModel() {
    /**
     * Badge actions mapped from TrendingBadgeStatus by the flow collector: SHOWN becomes Show,
     * HIDDEN becomes Hide.
     */
    sealed class TrendingBadgeAction {
        data object Show : TrendingBadgeAction()
        data object Hide : TrendingBadgeAction()
    }
}
