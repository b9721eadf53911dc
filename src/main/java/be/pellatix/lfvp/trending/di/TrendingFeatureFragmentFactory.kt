/*
 * Builds the trending feature's fragments with constructor arguments, which the default
 * FragmentFactory cannot supply. On each instantiate call it creates a TrendingApi from Retrofit
 * and bundles it with the injected collaborators into a TrendingContext. It then picks the
 * fragment by comparing className with the names of the two trending fragment classes; any other
 * class name goes to the platform's own creation. The shared-state data source is made once per
 * factory, while the API object and context are rebuilt on every call.
 */
package be.pellatix.lfvp.trending.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.common.marketing.MarketingOverlayPresenter
import be.pellatix.lfvp.common.topgradient.TopGradientDecoratorProvider
import be.pellatix.lfvp.components.network.DefaultTokenRefreshCallback
import be.pellatix.lfvp.features.trending.DefaultTrendingCallbacks
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.trending.api.TrendingContext
import be.pellatix.lfvp.trending.domain.TrendingSharedState
import be.pellatix.lfvp.trending.network.TrendingApi
import be.pellatix.lfvp.trending.presentation.Navigator
import be.pellatix.lfvp.trending.presentation.TrendingFilteredFragment
import be.pellatix.lfvp.trending.presentation.TrendingFragment
import be.pellatix.lfvp.trending.repo.DefaultTrendingBadgeRepository
import be.pellatix.lfvp.trending.repo.TrendingSharedStateDataSource
import be.pellatix.lfvp.userdata.repository.DefaultUserDataRepository

import retrofit2.Retrofit

class TrendingFeatureFragmentFactory(
    private val retrofit: Retrofit,
    private val analyticsTracker: DefaultTrendingCallbacks,
    private val authenticationManager: DefaultTokenRefreshCallback,
    private val zoneProvider: PlatformConfig,
    private val userDataRepository: DefaultUserDataRepository,
    private val currentTimeProvider: DefaultCurrentTimeProvider,
    private val navigator: Navigator,
    private val marketingOverlayPresenter: MarketingOverlayPresenter,
    private val topGradientDecoratorProvider: TopGradientDecoratorProvider,
    private val badgeRepository: DefaultTrendingBadgeRepository,
    private val videoPlayerViewProvider: LfvpPopcornVideoPlayerViewProvider,
) : FragmentFactory() {

    /**
     * Made once per factory and started with TrendingSharedState(true); each TrendingContext from
     * this factory gets this same instance, so both fragment types work on one shared-state
     * source.
     */
    private val trendingSharedStateDataSource = TrendingSharedStateDataSource(TrendingSharedState(true))

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Retrofit builds the TrendingApi implementation here, so every instantiate call gets its
        // own API object and context.
        val trendingApi = retrofit.create(TrendingApi::class.java)
        val trendingContext = TrendingContext(
            analyticsTracker = analyticsTracker,
            api = trendingApi,
            authenticationManager = authenticationManager,
            platformProvider = zoneProvider,
            userDataRepository = userDataRepository,
            currentTimeProvider = currentTimeProvider,
            sharedStateDataSource = trendingSharedStateDataSource,
            badgeRepository = badgeRepository,
            videoPlayerViewProvider = videoPlayerViewProvider,
        )

        // FragmentManager passes the fully qualified class name, also when it recreates fragments;
        // comparing against ::class.java.name keeps the check correct if a class is renamed or
        // moved.
        return if (className == TrendingFragment::class.java.name) {
            TrendingFragment(
                trendingCtx = trendingContext,
                navigator = navigator,
                topGradientDecoratorProvider = topGradientDecoratorProvider,
                trendingMarketingOverlayPresenter = marketingOverlayPresenter,
                currentTimeProvider = currentTimeProvider,
            )
        } else if (className == TrendingFilteredFragment::class.java.name) {
            TrendingFilteredFragment(
                trendingCtx = trendingContext,
                navigator = navigator,
                currentTimeProvider = currentTimeProvider,
            )
        } else {
            // Any other class is created by the default FragmentFactory through reflection, which
            // needs a public no-argument constructor.
            super.instantiate(classLoader, className)
        }
    }
}
