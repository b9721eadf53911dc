package be.pellatix.lfvp.trending.api

import arrow.atomic.AtomicBoolean
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.components.network.DefaultTokenRefreshCallback
import be.pellatix.lfvp.config.LfvpConfigParserLambda
import be.pellatix.lfvp.features.trending.DefaultTrendingCallbacks
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.trending.network.TrendingApi
import be.pellatix.lfvp.trending.repo.DefaultTrendingBadgeRepository
import coil3.network.NetworkHeaders

class TrendingContext(
    val analyticsTracker: DefaultTrendingCallbacks,
    val api: TrendingApi,
    val authenticationManager: DefaultTokenRefreshCallback,
    val platformProvider: LfvpConfigParserLambda,
    val userDataRepository: NetworkHeaders.Builder,
    val currentTimeProvider: DefaultCurrentTimeProvider,
    val sharedStateDataSource: AtomicBoolean,
    val badgeRepository: DefaultTrendingBadgeRepository,
    val videoPlayerViewProvider: LfvpPopcornVideoPlayerViewProvider,
)
