package be.pellatix.vtmgo.di

import be.pellatix.lfvp.common.DeviceInfoProvider
import be.pellatix.lfvp.common.SnackbarPresenter
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.marketing.MarketingOverlayPresenter
import be.pellatix.lfvp.common.marketing.SnackbarMarketingOverlayPresenter
import be.pellatix.lfvp.marketingmessages.overlay.MarketingNotificationFeedbackApi
import be.pellatix.lfvp.marketingmessages.overlay.MarketingNotificationFeedbackInteractor
import be.pellatix.lfvp.common.provider.AppModeAwarePlayerZoneProvider
import be.pellatix.lfvp.navigation.PlayerNavigationRule
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.components.navigation.DefaultVtmGoNavigator
import be.pellatix.vtmgo.components.navigation.MobileVtmGoNavigator
import be.pellatix.vtmgo.components.navigation.VtmGoNavigator
import be.pellatix.vtmgo.copy.R as CopyR
import be.pellatix.vtmgo.features.landingpage.VtmGoLandingPageNavigator

/**
 * The app's navigator on phone and tablet; playing an asset goes through the player navigation rule (sign-in,
 * cast or player).
 */
internal fun VtmGoDependencyGraph.vtmGoNavigator(): VtmGoNavigator = DefaultVtmGoNavigator(
    DeviceInfoProvider(app),
    blurredBitmapHolder,
    MobileVtmGoNavigator(
        moshi,
        PlayerNavigationRule(authManager, castSender, AppModeAwarePlayerZoneProvider(DefaultAppModeManager(sharedPrefs))),
        castSender,
        createVtmGoInternalDeeplinkHelper(),
        applicationScope,
    ),
    moshi,
)

/**
 * The marketing overlays of a screen: pop-ups through the app's navigator, snackbars with a close action.
 */
internal fun VtmGoDependencyGraph.createMarketingOverlayPresenter(): MarketingOverlayPresenter = MarketingOverlayPresenter(
    VtmGoLandingPageNavigator(vtmGoNavigator()),
    SnackbarMarketingOverlayPresenter(
        SnackbarPresenter(CopyR.string.close),
        analyticsEventTracker,
        applicationScope,
        MarketingNotificationFeedbackInteractor(lfvpApi.create(MarketingNotificationFeedbackApi::class.java)),
    ),
)
