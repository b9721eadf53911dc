package be.pellatix.lfvp.trending.api

import be.pellatix.lfvp.features.trending.DefaultTrendingCallbacks
import be.pellatix.lfvp.login.domain.`HandleLogoutInteractorKt$$ExternalSyntheticLambda0`

interface TrendingDependencyFactory {
    val trendingCallbacks: DefaultTrendingCallbacks
    val watchTrendingBadgeStatusInteractor: `HandleLogoutInteractorKt$$ExternalSyntheticLambda0`

    interface Provider {
        val trendingDependencyFactory: TrendingDependencyFactory
    }
}
