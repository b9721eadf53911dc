package be.pellatix.lfvp.marketingmessages.di

import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.components.marketing.DefaultMarketingPopUpCallbacks
import be.pellatix.lfvp.marketingmessages.overlay.MarketingNotificationFeedbackApi
import be.pellatix.vtmgo.components.marketing.VtmGoMarketingResourceProvider
import be.pellatix.vtmgo.components.navigation.KnownNavigationTargetNavigator

/**
 * Dependencies handed to the marketing feature fragments, built by
 * [MarketingFeatureFragmentFactory].
 */
internal data class MarketingContext(
    val api: MarketingNotificationFeedbackApi,
    val appScope: ApplicationScopeImpl,
    val navigator: KnownNavigationTargetNavigator,
    val platformProvider: PlatformConfig,
    val popUpAnalytics: DefaultMarketingPopUpCallbacks,
    val resourceProvider: VtmGoMarketingResourceProvider = VtmGoMarketingResourceProvider
)
