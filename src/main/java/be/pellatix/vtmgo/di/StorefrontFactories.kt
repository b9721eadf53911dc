/*
 * Builds the storefront and collection fragment factories. storefrontFragmentFactory first makes
 * an overlay presenter from the landing-page navigator, a snackbar with the close string and a
 * tracking factory. It wraps that presenter, the downloads error handler and the marketing overlay
 * presenter in the storefront navigator. It passes that navigator to
 * storefrontFeatureFragmentFactory, together with a callback for a kids profile's activation.
 * collectionFragmentFactory turns a teaser's detail id into details parameters for the app
 * navigator.
 */
package be.pellatix.vtmgo.di

import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.collection.di.CollectionFeatureFragmentFactory
import be.pellatix.lfvp.collection.di.CollectionNavigator
import be.pellatix.lfvp.common.topgradient.TopGradientDecoratorProvider
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.common.SnackbarFunctionalTracking
import be.pellatix.lfvp.common.SnackbarPresenter
import be.pellatix.lfvp.features.downloads.DefaultDownloadsRedirectionErrorHandler
import be.pellatix.lfvp.features.storefront.StorefrontOverlayPresenter
import be.pellatix.lfvp.profile.domain.KidsProfileActivatedCallback
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.components.config.VtmGoConfigProvider
import be.pellatix.vtmgo.copy.R
import be.pellatix.vtmgo.features.landingpage.VtmGoLandingPageNavigator
import be.pellatix.vtmgo.features.storefront.VtmGoStorefrontNavigator

/**
 * The storefront fragment factory (branch 0 of VtmGoFragmentFactoryProvider). Every call builds a
 * new factory and new collaborators; reading vtmGoConfigProvider initialises it on the first call.
 */
internal fun VtmGoDependencyGraph.storefrontFragmentFactory(
    vtmGoConfigProvider: Lazy<VtmGoConfigProvider>,
): FragmentFactory {
    // Built first because the storefront navigator below takes it as an argument.
    val overlayPresenter = StorefrontOverlayPresenter(
        VtmGoLandingPageNavigator(vtmGoNavigator()),
        SnackbarPresenter(R.string.close),
        SnackbarFunctionalTracking.Factory(analyticsEventTracker, 0),
    )
    val navigator = VtmGoStorefrontNavigator(
        vtmGoNavigator(),
        DefaultDownloadsRedirectionErrorHandler(createErrorDataHandler()),
        overlayPresenter,
        createMarketingOverlayPresenter(),
    )
    // When a kids profile is activated, the activity restarts to home with no context URL.
    return storefrontFeatureFragmentFactory(
        vtmGoConfigProvider,
        navigator,
        KidsProfileActivatedCallback { activity -> vtmGoNavigator().restartToHome(activity, null) },
    )
}

/**
 * The collection page's fragment factory; a teaser opens its detail page through the app navigator.
 */
internal fun VtmGoDependencyGraph.collectionFragmentFactory(): FragmentFactory =
    CollectionFeatureFragmentFactory(
        lfvpApi,
        analyticsEventTracker,
        CollectionNavigator { navController, detailId ->
            vtmGoNavigator().navigateToDetails(navController, DetailsCallerParameters(detailId), null)
        },
        platformConfig,
        createErrorDataHandler(),
        TopGradientDecoratorProvider(),
    )
