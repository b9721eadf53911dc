/*
 * Assembles StorefrontFeatureFragmentFactory from the graph and the navigator and kids-profile
 * callback given by storefrontFragmentFactory. The base URL comes from the server environment kept
 * in the shared preferences, and the HTTP client and Moshi are the graph's own instances. The
 * callbacks combine the application scope, user data, analytics, the marketing feedback API, the
 * blurred bitmap holder and profile activation. The container configuration is the app-mode
 * provider's storefronts, filtered by the list the navigation API reports as disabled. The lazy
 * config provider's value is read here, so building this factory initializes it if it wasn't
 * already.
 */
package be.pellatix.vtmgo.di

import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks
import be.pellatix.lfvp.features.storefront.DisabledStorefrontProvider
import be.pellatix.lfvp.features.storefront.FilterDisabledStorefrontContainerConfigurationProvider
import be.pellatix.lfvp.marketingmessages.overlay.MarketingNotificationFeedbackApi
import be.pellatix.lfvp.marketingmessages.overlay.MarketingNotificationFeedbackInteractor
import be.pellatix.lfvp.navigation.NavigationApi
import be.pellatix.lfvp.profile.domain.ActivateProfileInteractor
import be.pellatix.lfvp.profile.domain.KidsProfileActivatedCallback
import be.pellatix.lfvp.profile.domain.SelectedProfileRepository
import be.pellatix.lfvp.storefront.api.StorefrontNavigator
import be.pellatix.lfvp.storefront.di.StorefrontFeatureFragmentFactory
import be.pellatix.lfvp.storefront.presentation.domain.ComingSoonVisualisationStrategy
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.components.config.VtmGoConfigProvider
import be.pellatix.vtmgo.features.storefront.DefaultVtmGoStorefrontResourceProvider
import be.pellatix.vtmgo.features.storefront.VtmGoStorefrontContainerConfigurationProvider
import be.pellatix.vtmgo.lfvpApiUrl

/**
 * The storefront fragments' factory around the navigation the app gives them and on a kids profile's
 * activation (storefrontFragmentFactory): the storefront API on the LFVP client and the graph's shared Moshi, the callbacks,
 * the container's storefronts less the switched-off ones.
 */
internal fun VtmGoDependencyGraph.storefrontFeatureFragmentFactory(
    vtmGoConfigProvider: Lazy<VtmGoConfigProvider>,
    navigator: StorefrontNavigator,
    kidsProfileActivatedCallback: KidsProfileActivatedCallback,
): FragmentFactory {
    // The environment is read from the preferences each time this function runs.
    val baseUrl = lfvpApiUrl(ServerEnvRepo(sharedPrefs))
    val okHttpClient = lfvpHttpClient
    // The feedback API is created on the graph's LFVP Retrofit client and goes to the storefront
    // callbacks.
    val marketingApi = MarketingNotificationFeedbackInteractor(lfvpApi.create(MarketingNotificationFeedbackApi::class.java))
    // This manager is shared by the selected-profile repository and the activation interactor. The
    // container provider and the factory below each get their own DefaultAppModeManager over the
    // same preferences.
    val profileAppModeManager = DefaultAppModeManager(sharedPrefs)
    // Activating a profile goes through this interactor; the callback passed in is the one told
    // when that profile is a kids profile.
    val activateProfileInteractor = ActivateProfileInteractor(SelectedProfileRepository(profileAppModeManager), profileAppModeManager)
    val storefrontCallbacks = DefaultStorefrontCallbacks(
        applicationScope,
        userDataRepository(),
        analyticsEventTracker,
        marketingApi,
        blurredBitmapHolder,
        activateProfileInteractor,
        kidsProfileActivatedCallback,
    )
    // The filter wraps the app's provider: the disabled storefronts it gets from the
    // NavigationApi, with the platform config, are removed from those the app-mode based provider
    // gives.
    val containerConfigurationProvider = FilterDisabledStorefrontContainerConfigurationProvider(
        VtmGoStorefrontContainerConfigurationProvider(DefaultAppModeManager(sharedPrefs), app.resources),
        DisabledStorefrontProvider(lfvpApi.create(NavigationApi::class.java), platformConfig),
    )
    // The arguments are positional, so the order must match the constructor exactly.
    return StorefrontFeatureFragmentFactory(
        baseUrl,
        okHttpClient,
        moshi,
        vtmGoConfigProvider.value,
        navigator,
        storefrontCallbacks,
        DefaultVtmGoStorefrontResourceProvider(app),
        sharedPrefs,
        authManager,
        DefaultAppModeManager(sharedPrefs),
        containerConfigurationProvider,
        createLfvpPopcornVideoPlayerViewProvider(),
        ComingSoonVisualisationStrategy.DATE,
    )
}
