package be.pellatix.vtmgo.di

import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.components.marketing.DefaultMarketingPopUpCallbacks
import be.pellatix.lfvp.marketingmessages.di.MarketingFeatureFragmentFactory
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.components.navigation.KnownNavigationTargetNavigator

/**
 * The marketing pop-up's fragment factory: its feedback goes to the LFVP API, its calls to action through the
 * app's navigator.
 */
internal fun VtmGoDependencyGraph.marketingFragmentFactory(): FragmentFactory = MarketingFeatureFragmentFactory(
    lfvpApi,
    applicationScope,
    KnownNavigationTargetNavigator(vtmGoNavigator()),
    platformConfig,
    DefaultMarketingPopUpCallbacks(analyticsEventTracker),
)
