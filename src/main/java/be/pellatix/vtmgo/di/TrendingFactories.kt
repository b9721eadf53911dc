package be.pellatix.vtmgo.di

import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.topgradient.TopGradientDecoratorProvider
import be.pellatix.lfvp.components.network.DefaultTokenRefreshCallback
import be.pellatix.lfvp.features.trending.DefaultTrendingCallbacks
import be.pellatix.lfvp.trending.api.TrendingContext
import be.pellatix.lfvp.trending.di.TrendingFeatureFragmentFactory
import be.pellatix.lfvp.trending.domain.TrendingSharedState
import be.pellatix.lfvp.trending.network.TrendingApi
import be.pellatix.lfvp.trending.repo.TrendingSharedStateDataSource
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.features.trending.VtmGoTrendingNavigator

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

/**
 * The trending screens' fragment factory: the feed and the filtered feed on the graph's LFVP
 * client, navigating through the app navigator; each call builds a new factory.
 */
internal fun VtmGoDependencyGraph.trendingFragmentFactory(): FragmentFactory = TrendingFeatureFragmentFactory(
    lfvpApi,
    DefaultTrendingCallbacks(analyticsEventTracker),
    DefaultTokenRefreshCallback(authManager),
    platformConfig,
    userDataRepository(),
    DefaultCurrentTimeProvider(),
    VtmGoTrendingNavigator(vtmGoNavigator(), createErrorDataHandler()),
    createMarketingOverlayPresenter(),
    TopGradientDecoratorProvider(),
    trendingBadgeRepository,
    createLfvpPopcornVideoPlayerViewProvider(),
)
