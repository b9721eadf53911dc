package be.pellatix.vtmgo.di

import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.SnackbarFunctionalTracking
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.domain.createBaseMoshiInstance
import be.pellatix.lfvp.features.downloads.DefaultDownloadsRedirectionErrorHandler
import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks
import be.pellatix.lfvp.features.storefront.DisabledStorefrontProvider
import be.pellatix.lfvp.features.storefront.FilterDisabledStorefrontContainerConfigurationProvider
import be.pellatix.lfvp.features.storefront.StorefrontOverlayPresenter
import be.pellatix.lfvp.marketingmessages.overlay.MarketingNotificationFeedbackApi
import be.pellatix.lfvp.marketingmessages.overlay.MarketingNotificationFeedbackInteractor
import be.pellatix.lfvp.navigation.NavigationApi
import be.pellatix.lfvp.profile.domain.ActivateProfileInteractor
import be.pellatix.lfvp.profile.domain.KidsProfileActivatedCallback
import be.pellatix.lfvp.profile.domain.SelectedProfileRepository
import be.pellatix.lfvp.storefront.di.StorefrontFeatureFragmentFactory
import be.pellatix.lfvp.storefront.presentation.domain.ComingSoonVisualisationStrategy
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.components.config.VtmGoConfigProvider
import be.pellatix.vtmgo.copy.R
import be.pellatix.vtmgo.features.landingpage.VtmGoLandingPageNavigator
import be.pellatix.vtmgo.features.storefront.DefaultVtmGoStorefrontResourceProvider
import be.pellatix.vtmgo.features.storefront.VtmGoStorefrontContainerConfigurationProvider
import be.pellatix.vtmgo.features.storefront.VtmGoStorefrontNavigator
import be.pellatix.vtmgo.lfvpApiUrl
import net.openid.appauth.internal.Logger

/**
 * The storefront fragment factory (branch 0 of VtmGoFragmentFactoryProvider). Every call builds a
 * new factory and new collaborators; reading vtmGoConfigProvider initialises it on the first call.
 */
internal fun VtmGoDependencyGraph.storefrontFragmentFactory(
    vtmGoConfigProvider: Lazy<VtmGoConfigProvider>,
): FragmentFactory {
    val baseUrl = lfvpApiUrl(ServerEnvRepo(sharedPrefs))
    val okHttpClient = lfvpHttpClient
    val moshi = createBaseMoshiInstance()
    val overlayPresenter = StorefrontOverlayPresenter(
        VtmGoLandingPageNavigator(vtmGoNavigator()),
        Logger(R.string.close, 4),
        SnackbarFunctionalTracking.Factory(analyticsEventTracker, 0),
    )
    val navigator = VtmGoStorefrontNavigator(
        vtmGoNavigator(),
        DefaultDownloadsRedirectionErrorHandler(createErrorDataHandler()),
        overlayPresenter,
        createMarketingOverlayPresenter(),
    )
    val marketingApi = MarketingNotificationFeedbackInteractor(lfvpApi.create(MarketingNotificationFeedbackApi::class.java))
    val profileAppModeManager = DefaultAppModeManager(sharedPrefs)
    val activateProfileInteractor = ActivateProfileInteractor(SelectedProfileRepository(profileAppModeManager), profileAppModeManager)
    val storefrontCallbacks = DefaultStorefrontCallbacks(
        applicationScope,
        userDataRepository(),
        analyticsEventTracker,
        marketingApi,
        blurredBitmapHolder,
        activateProfileInteractor,
        KidsProfileActivatedCallback { activity -> vtmGoNavigator().restartToHome(activity, null) },
    )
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
