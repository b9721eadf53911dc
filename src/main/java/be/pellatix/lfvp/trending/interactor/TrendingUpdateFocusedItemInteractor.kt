/*
 * Holds a Result type that pairs a TrendingPage with a TrendingState.
 */
package be.pellatix.lfvp.trending.interactor

import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingState

class TrendingUpdateFocusedItemInteractor {

  data class Result(
    val page: TrendingPage,
    val state: TrendingState
  )

}
