/*
 * Declares an interface whose only member is a Result data class pairing a page with a
 * TrendingSharedState.
 */
package be.pellatix.lfvp.trending.interactor

import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingSharedState

interface TrendingToggleMuteInteractor {
    data class Result(val page: TrendingPage, val sharedState: TrendingSharedState)
}
