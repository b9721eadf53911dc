package be.pellatix.vtmgo.di

import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.components.network.DefaultTokenRefreshCallback
import be.pellatix.lfvp.features.trending.DefaultTrendingCallbacks
import be.pellatix.lfvp.trending.api.TrendingContext
import be.pellatix.lfvp.trending.domain.TrendingSharedState
import be.pellatix.lfvp.trending.network.TrendingApi
import be.pellatix.lfvp.trending.repo.TrendingSharedStateDataSource
import be.pellatix.vtmgo.VtmGoDependencyGraph

/**
 * What the trending screens are built from: the API on the graph's LFVP client, its user data,
 * authentication and badge repository, and the trending players start muted.
 */
internal fun VtmGoDependencyGraph.trendingContext(): TrendingContext = TrendingContext(
    analyticsTracker = DefaultTrendingCallbacks(analyticsEventTracker),
    api = lfvpApi.create(TrendingApi::class.java),
    authenticationManager = DefaultTokenRefreshCallback(authManager),
    platformProvider = platformConfig,
    userDataRepository = userDataRepository(),
    currentTimeProvider = DefaultCurrentTimeProvider(),
    sharedStateDataSource = TrendingSharedStateDataSource(TrendingSharedState(true)),
    badgeRepository = trendingBadgeRepository,
    videoPlayerViewProvider = createLfvpPopcornVideoPlayerViewProvider(),
)
