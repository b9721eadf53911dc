package be.pellatix.vtmgo.di

import androidx.compose.runtime.Stack
import androidx.compose.ui.text.font.AndroidFontLoader
import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.cast.PopcornLfvpCastSender
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.live.di.LiveFeatureFragmentFactory
import be.pellatix.lfvp.live.interactor.`LiveLoginInteractorKt$$ExternalSyntheticLambda0`
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.`VtmGoDependencyGraph$mainDependencyFactory$2$6$1`
import be.pellatix.vtmgo.components.config.VtmGoConfigProvider
import be.pellatix.vtmgo.components.navigation.VtmGoLiveNavigator
import be.pellatix.vtmgo.features.live.`MarketingKt$$ExternalSyntheticLambda0`
import be.pellatix.vtmgo.features.live.VtmGoFullscreenManager
import be.pellatix.vtmgo.features.live.VtmGoLiveDeviceInfoProvider

/**
 * The live screens' fragment factory (the live branch of VtmGoFragmentFactoryProvider); each call
 * builds a new factory and new collaborators.
 */
internal fun VtmGoDependencyGraph.liveFragmentFactory(configProvider: Lazy<VtmGoConfigProvider>): FragmentFactory {
    val eventTracker = analyticsEventTracker
    val mainDependencies = `VtmGoDependencyGraph$mainDependencyFactory$2$6$1`(this)
    val liveLoginInteractor = `LiveLoginInteractorKt$$ExternalSyntheticLambda0`(authManager)
    val deviceInfoProvider = VtmGoLiveDeviceInfoProvider(
        AndroidFontLoader(app, 2),
    )
    val marketingCallback = `MarketingKt$$ExternalSyntheticLambda0`(
        createMarketingOverlayPresenter(),
    )
    val liveNavigator = VtmGoLiveNavigator(
        vtmGoNavigator(),
        createErrorDataHandler(),
        createVtmGoInternalDeeplinkHelper(),
    )
    val fullscreenManager = VtmGoFullscreenManager(Stack(12))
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
        castSender as PopcornLfvpCastSender,
        fullscreenManager,
        createLfvpPopcornVideoPlayerViewProvider(),
    )
}
