/*
 * Wires the download feature's objects out of the dependency graph: a fragment factory for the
 * downloads screens, the navigator that turns download errors into error screens, the player-token
 * fetch shared by the details page and the downloads screens, and the details page's download
 * click and delete or re-download actions. downloadFragmentFactory reads the error navigator from
 * its lazy, and downloadsErrorNavigator reads the error-action JSON adapter from its own, so each
 * expects its lazy to hold that type.
 */
package be.pellatix.vtmgo.di

import android.net.ConnectivityManager
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.details.interactors.DefaultDownloadInteractor
import be.pellatix.lfvp.details.interactors.DownloadInteractor
import be.pellatix.lfvp.details.interactors.OnHandleDownloadClickedInteractor
import be.pellatix.lfvp.download.api.DownloadsConnectivityManager
import be.pellatix.lfvp.download.di.createDownloadButtonInteractor
import be.pellatix.lfvp.download.di.DownloadFeatureFragmentFactory
import be.pellatix.lfvp.download.domain.DefaultDownloadAssetInteractor
import be.pellatix.lfvp.download.domain.DownloadErrorAction
import be.pellatix.lfvp.download.domain.FetchPlayableInteractor
import be.pellatix.lfvp.download.domain.redownloadAssetInteractor
import be.pellatix.lfvp.download.domain.redownloadAssetMapper
import be.pellatix.lfvp.features.details.DetailedDownloadErrorViewDataMapper
import be.pellatix.lfvp.features.details.DownloadErrorToErrorViewDataMapper
import be.pellatix.lfvp.features.details.SimpleDownloadErrorViewDataMapper
import be.pellatix.lfvp.features.details.onHandleDownloadClickedInteractor
import be.pellatix.lfvp.features.downloads.DefaultDownloadOfflineManager
import be.pellatix.lfvp.features.downloads.DefaultDownloadsRedirectionErrorHandler
import be.pellatix.lfvp.features.downloads.DownloadsErrorNavigator
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.lfvp.playable.network.PlayableDataApi
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.components.navigation.VtmGoDownloadNavigator
import be.pellatix.vtmgo.components.navigation.VtmGoSettingsNavigator
import be.pellatix.vtmgo.copy.R
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider

import com.squareup.moshi.JsonAdapter

/**
 * The downloads screens' fragment factory; lazyDependency holds the DownloadsErrorNavigator.
 */
internal fun VtmGoDependencyGraph.downloadFragmentFactory(lazyDependency: Lazy<*>): FragmentFactory {
    // Graph properties are read once into locals; the same moshi goes to both download navigators
    // and to the error-action adapter.
    val downloadFeatureModuleFactory = this.downloadFeatureModuleFactory
    val moshi = this.moshi
    val authManager = this.authManager
    val navigator = mainNavigator()
    val errorDataHandler = createErrorDataHandler()
    // The cast throws if the lazy holds anything other than a DownloadsErrorNavigator; reading
    // value also initialises the lazy on first access.
    val errorNavigator = lazyDependency.value as DownloadsErrorNavigator
    // Each download navigator gets its own mainNavigator() and createErrorDataHandler() results
    // rather than sharing them.
    val downloadNavigator = VtmGoDownloadNavigator(navigator, errorDataHandler, errorNavigator, moshi)
    // A second navigator built like the first, because the fragment factory takes two download
    // navigators as separate arguments.
    val navigator1 = mainNavigator()
    val errorDataHandler1 = createErrorDataHandler()
    val errorNavigator1 = lazyDependency.value as DownloadsErrorNavigator
    val downloadNavigator1 = VtmGoDownloadNavigator(navigator1, errorDataHandler1, errorNavigator1, moshi)
    // Settings navigation goes through vtmGoNavigator rather than mainNavigator.
    val settingsNavigator = VtmGoSettingsNavigator(vtmGoNavigator())
    val platformConfig = this.platformConfig
    // The redirection handler gets its own createErrorDataHandler result, separate from those
    // given to the navigators above.
    val redirectionErrorHandler = DefaultDownloadsRedirectionErrorHandler(createErrorDataHandler())
    val app = this.app
    val downloadResourceProvider = VtmGoDownloadResourceProvider(app.resources)
    val pushCallbacks = DefaultPushCallbacks(analyticsEventTracker)
    // The ConnectivityManager is looked up only when the offline manager first reads the lazy, not
    // while the factory is being built.
    val offlineManager = DefaultDownloadOfflineManager(lazy { app.getSystemService(ConnectivityManager::class.java) })
    val lfvpApi = this.lfvpApi
    // The same FetchPlayableInteractor chain the details page uses, built anew here.
    val playerTokenPort = downloadPlayerTokenPort()
    val currentTimeProvider = DefaultCurrentTimeProvider()
    // Adapter for DownloadErrorAction, built from the shared moshi so it uses the same adapters as
    // the navigators.
    val downloadErrorActionDeserializer = moshi.adapter(DownloadErrorAction::class.java)
    // The arguments are positional, so the two download navigators and every other dependency must
    // stay in the order the factory's constructor declares.
    return DownloadFeatureFragmentFactory(
        downloadFeatureModuleFactory, authManager, downloadNavigator, downloadNavigator1,
        settingsNavigator, platformConfig, redirectionErrorHandler, downloadResourceProvider,
        pushCallbacks, offlineManager, lfvpApi, playerTokenPort, currentTimeProvider,
        downloadErrorActionDeserializer, maestro
    )
}

/**
 * The navigator of the download errors; lazyDependency holds the JsonAdapter of the download error
 * actions.
 */
internal fun VtmGoDependencyGraph.downloadsErrorNavigator(lazyDependency: Lazy<*>): DownloadsErrorNavigator {
    // A new error data handler for this navigator alone, not shared with the fragment factory's.
    val errorDataHandler = createErrorDataHandler()
    val app = this.app

    // The cast checks only that the value is a JsonAdapter; its type argument is erased, so an
    // adapter of another type would fail only when a mapper uses it.
    @Suppress("UNCHECKED_CAST")
    val adapter = lazyDependency.value as JsonAdapter<Any>
    // All four mappers share this resource provider, adapter and profile manager; they differ only
    // in their class and trailing integer.
    val provider = VtmGoErrorResourceProvider(app)
    val manager = ProfileAuthenticationManager(authManager)
    val mapping2 = DetailedDownloadErrorViewDataMapper(provider, adapter, manager, 2)
    val mapping4 = DetailedDownloadErrorViewDataMapper(provider, adapter, manager, 4)
    val mapping3 = DetailedDownloadErrorViewDataMapper(provider, adapter, manager, 3)
    val variantMapping2 = SimpleDownloadErrorViewDataMapper(provider, adapter, manager, 2)

    // The composite receives them in the order listed here.
    val downloadErrorMapping = DownloadErrorToErrorViewDataMapper(mapping2, mapping4, mapping3, variantMapping2)
    // The navigator pairs the composite mapper with its own error data handler.
    return DownloadsErrorNavigator(errorDataHandler, downloadErrorMapping)
}

/**
 * Fetches the player token of a download; the details page's download button and the downloads
 * screens use the same chain.
 */
internal fun VtmGoDependencyGraph.downloadPlayerTokenPort(): FetchPlayableInteractor =
    FetchPlayableInteractor(
        be.pellatix.lfvp.playable.FetchPlayableInteractor(lfvpApi.create(PlayableDataApi::class.java), platformConfig)
    )

/**
 * The details page's download click: the download button's interactor over the app's downloads, the
 * device's network and the download setting kept in the app's preferences.
 */
internal fun VtmGoDependencyGraph.detailsDownloadClickInteractor(): OnHandleDownloadClickedInteractor =
    onHandleDownloadClickedInteractor(
        downloadFeatureModuleFactory.createDownloadButtonInteractor(
            { seconds -> seconds?.let { app.getString(R.string.details_duration, (it / 60).toString()) } },
            DownloadsConnectivityManager(app.getSystemService(ConnectivityManager::class.java)),
            downloadPlayerTokenPort(),
            sharedPrefs,
        )
    )

/**
 * The details page's actions on a download: delete it, or download its asset again after it failed.
 */
internal fun VtmGoDependencyGraph.detailsDownloadInteractor(): DownloadInteractor {
    // One factory instance feeds the delete interactor, the download manager and the repository.
    val factory = downloadFeatureModuleFactory
    // The same delete interactor serves both the re-download chain and the final interactor's
    // direct deletes.
    val deleteDownload = factory.createDeleteDownloadInteractor()
    // Re-download is built from the mapper, the delete interactor and an asset downloader that
    // uses a new player-token chain and download manager.
    val redownload = redownloadAssetInteractor(
        redownloadAssetMapper(), deleteDownload, DefaultDownloadAssetInteractor(downloadPlayerTokenPort(), factory.createLfvpDownloadManager()),
    )
    // The interactor reads downloads from the repository's data source.
    return DefaultDownloadInteractor(factory.createLfvpDownloadRepository().dataSource, deleteDownload, redownload)
}
