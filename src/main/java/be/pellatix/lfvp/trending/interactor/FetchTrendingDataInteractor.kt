/*
 * Declares an interface whose only member is a Result data class holding a page and its state.
 */
package be.pellatix.lfvp.trending.interactor

import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingState

interface FetchTrendingDataInteractor {
    data class Result(
        val page: TrendingPage,
        val state: TrendingState,
    )
}
