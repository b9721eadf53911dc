/*
 * Hands the trending callbacks and the badge-status interactor to other features; a Provider is
 * anything that can supply such a factory.
 */
package be.pellatix.lfvp.trending.api

import be.pellatix.lfvp.features.trending.DefaultTrendingCallbacks
import be.pellatix.lfvp.trending.interactor.WatchTrendingBadgeStatusInteractor

interface TrendingDependencyFactory {
    val trendingCallbacks: DefaultTrendingCallbacks
    val watchTrendingBadgeStatusInteractor: WatchTrendingBadgeStatusInteractor

    interface Provider {
        val trendingDependencyFactory: TrendingDependencyFactory
    }
}
