/*
 * Wires the live feature's fragment factory into the app's dependency graph. liveFragmentFactory
 * combines objects the graph already holds (API, platform config, live listeners, cast sender)
 * with ones it builds on the spot, such as the navigator, marketing presenter and fullscreen
 * manager. The config provider arrives as a Lazy and is passed on without being read, so it is not
 * resolved here.
 */
package be.pellatix.vtmgo.di

import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.common.DeviceInfoProvider
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.live.di.LiveFeatureFragmentFactory
import be.pellatix.lfvp.live.interactor.DefaultLiveLoginInteractor
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.components.config.VtmGoConfigProvider
import be.pellatix.vtmgo.components.navigation.VtmGoLiveNavigator
import be.pellatix.vtmgo.features.live.LiveMarketingOverlayPresenter
import be.pellatix.vtmgo.features.live.VtmGoFullscreenManager
import be.pellatix.vtmgo.features.live.VtmGoLiveDeviceInfoProvider
import be.pellatix.vtmgo.features.live.OrientationHelper

/**
 * The live screens' fragment factory (the live branch of VtmGoFragmentFactoryProvider); each call
 * builds a new factory and new collaborators.
 */
internal fun VtmGoDependencyGraph.liveFragmentFactory(configProvider: Lazy<VtmGoConfigProvider>): FragmentFactory {
    val eventTracker = analyticsEventTracker
    val mainDependencies = DefaultAppModeManager(sharedPrefs)
    val liveLoginInteractor = DefaultLiveLoginInteractor(authManager)
    val deviceInfoProvider = VtmGoLiveDeviceInfoProvider(
        DeviceInfoProvider(app),
    )
    // Wraps a newly built createMarketingOverlayPresenter result, which sends pop-ups through the
    // app's navigator and shows snackbars with a close action.
    val marketingCallback = LiveMarketingOverlayPresenter(
        createMarketingOverlayPresenter(),
    )
    // Gets its own mainNavigator(), createErrorDataHandler() and deeplink helper results, shared
    // with no other factory in this graph.
    val liveNavigator = VtmGoLiveNavigator(
        mainNavigator(),
        createErrorDataHandler(),
        createVtmGoInternalDeeplinkHelper(),
    )
    val fullscreenManager = VtmGoFullscreenManager(OrientationHelper())
    // The arguments are positional. Reordering them changes which collaborator fills each
    // constructor slot.
    return LiveFeatureFragmentFactory(
        lfvpApi,
        DefaultLiveCallbacks(eventTracker),
        mainDependencies,
        liveLoginInteractor,
        configProvider,
        deviceInfoProvider,
        marketingCallback,
        liveNavigator,
        platformConfig,
        liveListeners,
        castSender,
        fullscreenManager,
        createLfvpPopcornVideoPlayerViewProvider(),
    )
}
