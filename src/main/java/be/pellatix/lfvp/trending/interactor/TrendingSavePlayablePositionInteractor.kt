/*
 * Declares an interface with no methods, only a Result data class holding a TrendingPage and a
 * TrendingState.
 */
package be.pellatix.lfvp.trending.interactor

import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingState

interface TrendingSavePlayablePositionInteractor {
    data class Result(
        val page: TrendingPage,
        val state: TrendingState,
    )
}
