/*
 * Supplies trending dependencies drawn from a VtmGoDependencyGraph. Each property read builds a
 * new object, and the badge interactor needs the graph's repository to be a
 * DefaultTrendingBadgeRepository, or the cast throws ClassCastException.
 */
package be.pellatix.vtmgo

import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.features.trending.DefaultTrendingCallbacks
import be.pellatix.lfvp.trending.interactor.WatchTrendingBadgeStatusInteractor
import be.pellatix.lfvp.trending.repo.DefaultTrendingBadgeRepository

class TrendingDependencyFactory(private val graph: VtmGoDependencyGraph) : be.pellatix.lfvp.trending.api.TrendingDependencyFactory {
    override val trendingCallbacks
        get() = DefaultTrendingCallbacks(graph.analyticsEventTracker)

    override val watchTrendingBadgeStatusInteractor
        get() = WatchTrendingBadgeStatusInteractor(
            graph.trendingBadgeRepository as DefaultTrendingBadgeRepository,
            DefaultCurrentTimeProvider()
        )
}
