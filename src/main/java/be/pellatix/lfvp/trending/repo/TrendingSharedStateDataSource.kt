package be.pellatix.lfvp.trending.repo

import be.pellatix.lfvp.trending.domain.TrendingSharedState

/**
 * The state the trending screens share (the mute flag), held for as long as the fragment factory.
 */
class TrendingSharedStateDataSource(var sharedState: TrendingSharedState)
