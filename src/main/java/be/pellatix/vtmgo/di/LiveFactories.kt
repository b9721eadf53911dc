package be.pellatix.vtmgo.di

import android.net.Uri
import androidx.compose.runtime.Stack
import androidx.compose.ui.text.font.AndroidFontLoader
import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.cast.PopcornLfvpCastSender
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.live.di.LiveFeatureFragmentFactory
import be.pellatix.lfvp.live.interactor.`LiveLoginInteractorKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.push.internal.DefaultPushHelper
import be.pellatix.lfvp.settings.api.SettingsCallbacks
import be.pellatix.lfvp.settings.api.SettingsPushInteractor
import be.pellatix.lfvp.settings.di.SettingsFeatureFragmentFactory
import be.pellatix.lfvp.tv.channels.AddChannelOnAppInstallReceiver
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannelDeeplinkMaker
import be.pellatix.lfvp.tv.channels.domain.TvChannelIconProvider
import be.pellatix.vtmgo.R
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.`VtmGoDependencyGraph$mainDependencyFactory$2$6$1`
import be.pellatix.vtmgo.components.config.VtmGoConfigProvider
import be.pellatix.vtmgo.components.navigation.VtmGoLiveNavigator
import be.pellatix.vtmgo.components.navigation.VtmGoSettingsNavigator
import be.pellatix.vtmgo.features.live.`MarketingKt$$ExternalSyntheticLambda0`
import be.pellatix.vtmgo.features.live.VtmGoFullscreenManager
import be.pellatix.vtmgo.features.live.VtmGoLiveDeviceInfoProvider
import be.pellatix.vtmgo.features.settings.VtmGoSettingsPushCategoriesInteractor
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit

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
        VtmGoDependencyGraph.createVtmGoInternalDeeplinkHelper(),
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

/**
 * The settings screens' fragment factory; the push helper is shared by the push-categories
 * interactor and the push settings built from it.
 */
internal fun VtmGoDependencyGraph.settingsFragmentFactory(pushHelper: DefaultPushHelper): FragmentFactory {
    val interactor = VtmGoSettingsPushCategoriesInteractor(createDPGPush(), pushHelper, authManager)
    val pushSettings = SettingsPushInteractor(pushHelper, interactor)
    // Every call creates a new download manager through the feature module factory.
    val downloadSettings = SettingsCallbacks(analyticsEventTracker, downloadFeatureModuleFactory.createLfvpDownloadManager())
    val navigator = VtmGoSettingsNavigator(vtmGoNavigator())
    return SettingsFeatureFragmentFactory(sharedPrefs, pushSettings, downloadSettings, navigator)
}

/**
 * What AddChannelOnAppInstallReceiver needs to publish the TV home-screen channels.
 */
fun VtmGoDependencyGraph.homeScreenChannelsDependencyHolder(): AddChannelOnAppInstallReceiver.DependencyHolder {
    val graph = this
    return object : AddChannelOnAppInstallReceiver.DependencyHolder {
        override val applicationScope: CoroutineScope = graph.applicationScope
        override val deeplinkMaker = HomeScreenChannelDeeplinkMaker { detailId ->
            Uri.parse(VtmGoDependencyGraph.createVtmGoInternalDeeplinkHelper().createDetailLink(null, detailId, false))
        }
        override val tvChannelIconProvider = TvChannelIconProvider { R.mipmap.ic_launcher }
        override val zoneProvider = graph.platformConfig
        override val lfvpApi: Retrofit = graph.lfvpApi
    }
}
