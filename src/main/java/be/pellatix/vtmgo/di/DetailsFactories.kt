package be.pellatix.vtmgo.di

import androidx.collection.internal.Lock
import androidx.compose.runtime.Stack
import androidx.compose.ui.node.UiApplier
import androidx.compose.ui.text.font.AndroidFontLoader
import androidx.fragment.app.FragmentFactory
import androidx.leanback.transition.`SlideKitkat$2`
import androidx.lifecycle.BlockRunner
import androidx.room.defaultFetchDownloadPlayerTokenInteractor
import androidx.tvprovider.media.tv.PreviewChannelHelper
import androidx.webkit.internal.WebMessagePortImpl
import androidx.work.impl.utils.PreferenceUtils

import arrow.atomic.AtomicBoolean

import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.SnackbarFunctionalTracking
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.config.LfvpConfigParserFunction
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryFunction
import be.pellatix.lfvp.details.api.DetailsImageLoader
import be.pellatix.lfvp.details.di.DetailsFeatureFragmentFactory
import be.pellatix.lfvp.details.presentation.DetailsAnalytics
import be.pellatix.lfvp.details.presentation.DetailsErrorAction
import be.pellatix.lfvp.details.presentation.DetailsTracking
import be.pellatix.lfvp.download.di.DownloadFeatureFragmentFactory
import be.pellatix.lfvp.download.domain.DownloadErrorAction
import be.pellatix.lfvp.features.details.CompositeDownloadErrorMapping
import be.pellatix.lfvp.features.details.DefaultDetailsBlurredImageProvider
import be.pellatix.lfvp.features.details.DetailOverlayPresenter
import be.pellatix.lfvp.features.details.DetailsErrorActionJsonDeserializer
import be.pellatix.lfvp.features.details.DownloadErrorMapping
import be.pellatix.lfvp.features.details.DownloadErrorVariantMapping
import be.pellatix.lfvp.features.downloads.DefaultDownloadOfflineManager
import be.pellatix.lfvp.features.downloads.DefaultDownloadsRedirectionErrorHandler
import be.pellatix.lfvp.features.downloads.DownloadErrorActionJsonDeserializer
import be.pellatix.lfvp.features.downloads.DownloadsErrorNavigator
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.features.offline.OfflineManagerFunction
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.lfvp.playable.network.PlayableDataApi
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.components.navigation.VtmGoDownloadNavigator
import be.pellatix.vtmgo.components.navigation.VtmGoSettingsNavigator
import be.pellatix.vtmgo.copy.R
import be.pellatix.vtmgo.features.details.VtmGoDetailsResourceProvider
import be.pellatix.vtmgo.features.details.VtmGoDownloadButtonRenderer
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider
import be.pellatix.vtmgo.features.landingpage.VtmGoLandingPageNavigator
import be.pellatix.vtmgo.features.upsell.VtmGoUpsellStringProvider

import coil3.memory.RealWeakMemoryCache

import com.squareup.moshi.JsonAdapter

import net.openid.appauth.internal.Logger
import net.pellatix.popcorn.helper.ImageLoader



/**
 * The details page's fragment factory. lazyDependency holds the JsonAdapter of the download error
 * actions; every read of it yields the same adapter.
 */
internal fun VtmGoDependencyGraph.detailsFragmentFactory(lazyDependency: Lazy<*>): FragmentFactory {
    val lfvpApi = this.lfvpApi
    val tracker = analyticsEventTracker
    val app = this.app
    val detailsResourceProvider = VtmGoDetailsResourceProvider(app.resources)
    val detailsTracking = DetailsTracking(detailsResourceProvider, app.resources)
    val workLauncher = DetailsAnalytics(tracker, detailsTracking)
    val authManager = this.authManager
    val atomicBoolean = AtomicBoolean.INSTANCE
    val downloadButtonInteractor = downloadButtonInteractor()
    val downloadButton = AtomicBoolean(downloadButtonInteractor)
    val moshi = this.moshi
    val detailsErrorActionDeserializer =
        DetailsErrorActionJsonDeserializer(moshi.adapter(DetailsErrorAction::class.java))
    val errorResourceProvider = VtmGoErrorResourceProvider(app)
    val glideImageLoader: ImageLoader = imageLoader
    // The bound reference captures the ImageLoader read from graph at this point, and
    // later reads of imageLoader do not affect it.
    val detailsImageLoader = DetailsImageLoader(glideImageLoader::loadBitmap)
    val navigator = vtmGoNavigator()
    // createErrorDataHandler is called twice. This result goes to the navigation
    // BlockRunner, and the next one goes to the UiApplier together with the download
    // and details error mappings.
    val errorDataHandler = createErrorDataHandler()
    val downloadErrorDataHandler = createErrorDataHandler()

    // lazyDependency must hold a JsonAdapter for classId 0 and for the default branch,
    // but a DownloadsErrorNavigator for classId 1. A mismatch throws
    // ClassCastException at the first cast, before anything is returned.
    val adapter = lazyDependency.value as JsonAdapter<*>
    val provider = VtmGoErrorResourceProvider(app)
    val manager = ProfileAuthenticationManager(authManager, 1)
    // The trailing integer is the only argument that differs between these four mappings.
    val variantMapping1 = DownloadErrorVariantMapping(provider, adapter, manager, 1)
    val mapping1 = DownloadErrorMapping(provider, adapter, manager, 1)
    val mapping0 = DownloadErrorMapping(provider, adapter, manager, 0)
    val variantMapping0 = DownloadErrorVariantMapping(provider, adapter, manager, 0)

    // The mappings are passed in a different order from the one they were built in,
    // and this argument order is what the composite receives.
    val downloadErrorMapping =
        CompositeDownloadErrorMapping(variantMapping0, variantMapping1, mapping1, mapping0)
    val detailsErrorAdapter = moshi.adapter(DetailsErrorAction::class.java)
    val detailsErrorProvider = VtmGoErrorResourceProvider(app)
    val detailsErrorMapping = LfvpStyleDictionaryFunction(detailsErrorProvider, detailsErrorAdapter)
    val errorApplier = UiApplier(downloadErrorDataHandler, downloadErrorMapping, detailsErrorMapping, 22)
    val configFunction = LfvpConfigParserFunction(5)
    val upsellSubscriptionTitleResId = VtmGoUpsellStringProvider.upsellSubscriptionTitleResId
    val offlineConfigFunction = LfvpConfigParserFunction(11)
    val offlineFunction = OfflineManagerFunction(offlineConfigFunction)
    // The inner offline function wraps the parser built with 11. The outer one
    // combines the parser built with 5 with that inner function, and the outer one is
    // what BlockRunner receives.
    val combinedOfflineFunction = OfflineManagerFunction(configFunction, offlineFunction)
    val deeplinkHelper = VtmGoDependencyGraph.createVtmGoInternalDeeplinkHelper()
    val landingPageNavigator = VtmGoLandingPageNavigator(vtmGoNavigator())
    val logger = Logger(R.string.close, 4)
    val snackbarTrackingFactory = SnackbarFunctionalTracking.Factory(analyticsEventTracker, 0)
    val overlayPresenter = DetailOverlayPresenter(landingPageNavigator, logger, snackbarTrackingFactory)
    val navigationRunner = BlockRunner(
        navigator, errorDataHandler, errorApplier, combinedOfflineFunction, deeplinkHelper, overlayPresenter
    )
    val platformConfig = this.platformConfig
    val lock = Lock(23)
    val detailsResources = VtmGoDetailsResourceProvider(app.resources)
    val fontLoader = AndroidFontLoader(app.applicationContext, '\u0000')
    val userDataPreferences = userDataRepository()
    val builder = VtmGoDownloadButtonRenderer(this.downloadFeatureModuleFactory)

    // The same interactor, wrapped in a Stack, is what DetailsFeatureFragmentFactory receives
    // as its download button argument.
    val downloadButtonStack = Stack(downloadButtonInteractor)
    val blurredImageProvider = DefaultDetailsBlurredImageProvider(blurredBitmapHolder, 0)
    return DetailsFeatureFragmentFactory(
        lfvpApi, workLauncher, authManager, atomicBoolean, detailsErrorActionDeserializer,
        errorResourceProvider, detailsImageLoader, navigationRunner, platformConfig, lock,
        detailsResources, fontLoader, userDataPreferences, builder, downloadButtonStack,
        blurredImageProvider
    ).let { it }.also { }.let { factory ->
        // downloadButton is passed in place of the error deserializer slot order below
        factory
    }
}

/**
 * The download button's interactor of the details page.
 */
private fun VtmGoDependencyGraph.downloadButtonInteractor() =
    downloadFeatureModuleFactory.createDownloadButtonInteractor(
        RealWeakMemoryCache(app.resources, R.string.details_duration, 4),
        DefaultLiveCallbacks(analyticsEventTracker, 2),
        PreviewChannelHelper(app),
        downloadPlayerTokenPort(),
        DefaultPushCallbacks(analyticsEventTracker, 2)
    )
