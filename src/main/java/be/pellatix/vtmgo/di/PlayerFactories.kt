package be.pellatix.vtmgo.di

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.presentation.startupaction.StartupAction
import be.pellatix.lfvp.common.presentation.util.PopcornCoilImageLoader
import be.pellatix.lfvp.common.provider.AppModeAwarePlayerZoneProvider
import be.pellatix.lfvp.config.LfvpConfigDataSource
import be.pellatix.lfvp.config.vtmGoConfigDataSource
import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.domain.db.OfflineUserPosition
import be.pellatix.lfvp.features.videoplayer.DefaultVideoPlayerFetchPlayableInteractor
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.api.UserInformationProvider
import be.pellatix.lfvp.libs.videoplayerview.api.VideoPlayerViewCallbacks
import be.pellatix.lfvp.libs.videoplayerview.api.VideoPlayerViewOfflineUserPositionDataSource
import be.pellatix.lfvp.libs.videoplayerview.domain.VideoPlayerViewConfig
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.util.UpdatePlayerPositionHelper
import be.pellatix.lfvp.playable.FetchPlayableInteractor
import be.pellatix.lfvp.playable.network.PlayableDataApi
import be.pellatix.lfvp.profile.domain.SelectedProfileRepository
import be.pellatix.lfvp.userdata.api.UpdatePlayerPositionRequest
import be.pellatix.lfvp.userdata.api.UserDataApi
import be.pellatix.vtmgo.components.videoplayer.VtmGoVideoPlayerViewConfigProvider
import be.pellatix.vtmgo.popcornConfig
import be.pellatix.vtmgo.urlForConfig
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.device.SharedPreferencesDeviceIdProvider
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.features.storefront.VtmGoUserInformationProvider

/**
 * The API key placeholder of the video-player service, as PopcornConfig names it.
 */
private const val BUTTER_API_KEY = "YOUR_API_KEY"

/**
 * Sets up the player library for the server environment the app uses; the app's player start-up
 * steps follow in popcornInitializerStartupAction.
 */
internal fun VtmGoDependencyGraph.popcornStartupAction(): StartupAction = StartupAction { application ->
    Popcorn.init(
        application,
        PopcornCoilImageLoader(application),
        Popcorn.ButterConfig(BUTTER_API_KEY, popcornConfig(ServerEnvRepo(sharedPrefs)).butterHost),
        SharedPreferencesDeviceIdProvider(application),
    )
}

/**
 * The provider of the app's player view, which the storefront, live and player screens create
 * their player views with.
 */
internal fun VtmGoDependencyGraph.createLfvpPopcornVideoPlayerViewProvider(): LfvpPopcornVideoPlayerViewProvider =
    LfvpPopcornVideoPlayerViewProvider(videoPlayerViewDependencyFactory())

/**
 * What the player view reads from the app: the viewer (the signed-in account and its selected
 * profile), the playable and the app's player configuration from the backend, the kids zone, the
 * downloads with their offline positions, the analytics tracker and where positions are saved.
 */
internal fun VtmGoDependencyGraph.videoPlayerViewDependencyFactory(): LfvpPopcornVideoPlayerView.DependencyFactory {
    val graph = this
    val appModeManager = DefaultAppModeManager(sharedPrefs)
    val downloadRepository = downloadFeatureModuleFactory.createLfvpDownloadRepository()
    val userDataApi = lfvpApi.create(UserDataApi::class.java)
    val callbacks = object : VideoPlayerViewCallbacks {
        override val analyticsEventTracker: FirebaseAnalyticsEventTracker
            get() = graph.analyticsEventTracker

        // A downloaded asset keeps its position on the device; any other asset at the backend.
        override suspend fun updatePlayerPosition(position: Int, duration: Int, assetId: String, type: String?) {
            if (isDownloaded(downloadRepository, assetId)) {
                downloadRepository.insertOrUpdateOfflineUserPosition(OfflineUserPosition(position, duration, assetId, type))
            } else {
                userDataApi.updatePlayerPosition(platformConfig.zone, assetId, UpdatePlayerPositionRequest(position, duration, type))
            }
        }
    }
    return object : LfvpPopcornVideoPlayerView.DependencyFactory {
        override val applicationScope: ApplicationScopeImpl = graph.applicationScope
        override val userInformationProvider: UserInformationProvider =
            VtmGoUserInformationProvider(authManager, dmoiIdProvider, SelectedProfileRepository(appModeManager))
        override val onlinePlayableSuspendingInteractor = DefaultVideoPlayerFetchPlayableInteractor(
            FetchPlayableInteractor(lfvpApi.create(PlayableDataApi::class.java), platformConfig),
        )
        override val videoPlayerViewConfigProvider = VtmGoVideoPlayerViewConfigProvider(
            vtmGoConfigDataSource(LfvpConfigDataSource(lfvpHttpClient, urlForConfig(ServerEnvRepo(sharedPrefs)))),
            null,
        )
        override val playerZoneProvider = AppModeAwarePlayerZoneProvider(appModeManager)
        override val userDataOfflinePositionDataSource = object : VideoPlayerViewOfflineUserPositionDataSource {
            override suspend fun getOfflineUserPosition(assetId: String) =
                downloadRepository.getOfflineUserPosition(assetId)?.let {
                    VideoPlayerViewOfflineUserPositionDataSource.OfflineUserPosition(it.userPositionInSeconds, it.assetDurationInSeconds)
                }
        }
        override val videoPlayerViewCallbacks: VideoPlayerViewCallbacks = callbacks

        override suspend fun isDownloaded(assetId: String): Boolean = isDownloaded(downloadRepository, assetId)

        override fun createUpdatePlayerPositionHelper(
            id: String,
            view: LfvpVideoPlayerView,
            videoPlayerConfig: VideoPlayerViewConfig,
            savePlayerPosition: Boolean,
        ) = UpdatePlayerPositionHelper(id, view, videoPlayerConfig.updateIntervalSeconds, savePlayerPosition, callbacks, applicationScope)
    }
}

private suspend fun isDownloaded(repository: be.pellatix.lfvp.download.LfvpDownloadRepository, assetId: String): Boolean =
    repository.dataSource.getDownloadByAssetId(assetId)?.downloadStatus is DownloadStatus.Finished
