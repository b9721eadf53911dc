package be.pellatix.lfvp.trending.repo

import be.pellatix.lfvp.trending.domain.TrendingPage

/**
 * The trending page last fetched, kept for the screens that show it.
 */
class TrendingLocalDataSource {
    var page: TrendingPage? = null
}
