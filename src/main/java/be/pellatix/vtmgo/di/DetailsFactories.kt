/*
 * Assembles the details page's fragment factory from the dependency graph. Analytics, image
 * loading, error handling, navigation, download buttons and preferences are each built here. They
 * are handed to DetailsFeatureFragmentFactory in one positional call. Error handling has two
 * layers: ErrorDataNavigator combines the second ErrorDataHandler with a cellular mapper and four
 * download mappers. DetailsNavigator then joins that with the navigator, the first handler and the
 * internal deeplink helper.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package be.pellatix.vtmgo.di

import androidx.collection.internal.Lock
import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.common.presentation.util.PopcornCoilImageLoader
import be.pellatix.lfvp.details.api.DetailsImageLoader
import be.pellatix.lfvp.details.api.ToastDataProvider
import be.pellatix.lfvp.details.di.DetailsFeatureFragmentFactory
import be.pellatix.lfvp.details.di.DetailsNavigator
import be.pellatix.lfvp.details.presentation.DetailsAnalytics
import be.pellatix.lfvp.details.presentation.DetailsErrorAction
import be.pellatix.lfvp.details.presentation.DetailsTracking
import be.pellatix.lfvp.features.details.CellularDownloadErrorViewDataMapper
import be.pellatix.lfvp.features.details.DefaultDetailsBlurredImageProvider
import be.pellatix.lfvp.features.details.DetailedDownloadErrorViewDataMapper
import be.pellatix.lfvp.features.details.DetailsDownloadErrorViewDataMapper
import be.pellatix.lfvp.features.details.DetailsErrorActionJsonDeserializer
import be.pellatix.lfvp.features.details.SimpleDownloadErrorViewDataMapper
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.features.details.VtmGoDetailsResourceProvider
import be.pellatix.vtmgo.features.details.VtmGoDownloadButtonRenderer
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider
import com.squareup.moshi.JsonAdapter
import net.pellatix.popcorn.helper.ImageLoader

/**
 * The details page's fragment factory. lazyDependency holds the JsonAdapter of the details error
 * actions; every read of it yields the same adapter.
 */
internal fun VtmGoDependencyGraph.detailsFragmentFactory(lazyDependency: Lazy<*>): FragmentFactory {
    val lfvpApi = this.lfvpApi
    val tracker = analyticsEventTracker
    val app = this.app
    // VtmGoDetailsResourceProvider is built twice. This instance feeds tracking, while
    // detailsResources below goes to the factory.
    val detailsResourceProvider = VtmGoDetailsResourceProvider(app.resources)
    val detailsTracking = DetailsTracking(detailsResourceProvider, app.resources)
    val workLauncher = DetailsAnalytics(tracker, detailsTracking)
    val authManager = this.authManager
    val moshi = this.moshi
    // This DetailsErrorAction adapter serves only the deserializer. The cellular mapping gets its
    // own adapter at detailsErrorAdapter.
    val detailsErrorActionDeserializer =
        DetailsErrorActionJsonDeserializer(moshi.adapter(DetailsErrorAction::class.java))
    val errorResourceProvider = VtmGoErrorResourceProvider(app)
    // glideImageLoader holds a PopcornCoilImageLoader. The details loader wraps its loadBitmap
    // with an empty failure callback.
    val glideImageLoader: ImageLoader = PopcornCoilImageLoader(app)
    // The loader captured here serves every image of the page.
    val detailsImageLoader = DetailsImageLoader { url, onBitmapLoaded -> glideImageLoader.loadBitmap(url, onBitmapLoaded) {} }
    val navigator = vtmGoNavigator()
    // createErrorDataHandler is called twice. This result goes to the navigation's error
    // screens, and the next one goes to the download and details error mappings.
    val errorDataHandler = createErrorDataHandler()
    val downloadErrorDataHandler = createErrorDataHandler()

    // Reading value initialises the lazy on the first build. Only the JsonAdapter class is checked
    // at runtime, not its type argument, so a mismatched adapter fails later, when it is used.
    @Suppress("UNCHECKED_CAST")
    val adapter = lazyDependency.value as JsonAdapter<Any>
    // This third VtmGoErrorResourceProvider and this manager are shared by all four download
    // mappers.
    val provider = VtmGoErrorResourceProvider(app)
    val manager = ProfileAuthenticationManager(authManager)
    // The trailing integer picks the error screen of each mapping.
    val downloadErrorMapping = DetailsDownloadErrorViewDataMapper(
        SimpleDownloadErrorViewDataMapper(provider, adapter, manager, 0),
        SimpleDownloadErrorViewDataMapper(provider, adapter, manager, 1),
        DetailedDownloadErrorViewDataMapper(provider, adapter, manager, 0),
        DetailedDownloadErrorViewDataMapper(provider, adapter, manager, 1),
    )
    val detailsErrorAdapter = moshi.adapter(DetailsErrorAction::class.java)
    val detailsErrorProvider = VtmGoErrorResourceProvider(app)
    val detailsErrorMapping = CellularDownloadErrorViewDataMapper(detailsErrorProvider, detailsErrorAdapter)
    // The second handler goes here, so download errors are handled apart from the handler
    // DetailsNavigator gets.
    val errorApplier = DetailsNavigator.ErrorDataNavigator(downloadErrorDataHandler, detailsErrorMapping, downloadErrorMapping)
    val deeplinkHelper = createVtmGoInternalDeeplinkHelper()
    val navigationRunner = DetailsNavigator(navigator, errorDataHandler, errorApplier, deeplinkHelper)
    val platformConfig = this.platformConfig
    // Each call of detailsFragmentFactory creates its own Lock, so two factories never share one.
    val lock = Lock()
    val detailsResources = VtmGoDetailsResourceProvider(app.resources)
    val toastDataProvider = ToastDataProvider(app)
    val userDataPreferences = userDataRepository()
    val builder = VtmGoDownloadButtonRenderer(this.downloadFeatureModuleFactory)
    val blurredImageProvider = DefaultDetailsBlurredImageProvider(blurredBitmapHolder, 0)
    // The arguments are positional, so their order must follow the constructor exactly.
    // detailsDownloadInteractor, detailsDownloadClickInteractor and tvodCallbacks are called only
    // here, at the moment of construction.
    return DetailsFeatureFragmentFactory(
        lfvpApi, workLauncher, authManager, detailsDownloadInteractor(), detailsErrorActionDeserializer,
        errorResourceProvider, detailsImageLoader, navigationRunner, platformConfig, lock,
        detailsResources, toastDataProvider, userDataPreferences, builder, detailsDownloadClickInteractor(),
        blurredImageProvider, tvodCallbacks()
    )
}
