/*
 * Returns the shared trending state that the data source holds right now, so callers see the
 * latest stored mute flag.
 */
package be.pellatix.lfvp.trending.interactor

import be.pellatix.lfvp.trending.domain.TrendingSharedState
import be.pellatix.lfvp.trending.repo.TrendingSharedStateDataSource

class FetchTrendingSharedStateInteractor(private val dataSource: TrendingSharedStateDataSource) {
    operator fun invoke(): TrendingSharedState = dataSource.sharedState
}
