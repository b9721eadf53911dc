/*
 * Builds the loaders that turn a caller's parameters into an LfvpVideo: one for online play, one
 * for offline play, and one that picks between them for each asset. The online and offline
 * factories each take a method reference on a loader object they build once and wrap it in the fun
 * interface, so every call reaches that same loader. The choosing interactor asks isDownloaded
 * with the asset id before each load. It then hands the unchanged parameters to exactly one of the
 * two loaders and returns that loader's Either as it is.
 */
package be.pellatix.lfvp.libs.videoplayerview.interactor

import arrow.core.Either
import be.pellatix.lfvp.common.provider.AppModeAwarePlayerZoneProvider
import be.pellatix.lfvp.features.videoplayer.DefaultVideoPlayerFetchPlayableInteractor
import be.pellatix.lfvp.libs.videoplayerview.api.UserInformationProvider
import be.pellatix.lfvp.libs.videoplayerview.api.VideoPlayerViewOfflineUserPositionDataSource
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.internal.DefaultVideoPlayerViewSettingsDataSource
import be.pellatix.vtmgo.components.videoplayer.VtmGoVideoPlayerViewConfigProvider

/**
 * Turns what a caller asks to play into a video the player view can load.
 */
fun interface LoadLfvpVideoInteractor {
    /**
     * The Left side is typed Any?, so callers get a loader's failure with no shared error type;
     * Right is the video the view loads.
     */
    suspend fun loadLfvpVideo(parameters: LfvpVideoPlayerCallerParameters): Either<Any?, LfvpVideo>
}

/**
 * The five dependencies go to the loader in the order given, and the interactor forwards each
 * parameters object to loadOnlineLfvpVideo unchanged.
 */
fun defaultLoadOnlineLfvpVideoInteractor(
    preferredAudioLanguageAutoDataSource: UserInformationProvider,
    fetchPlayableInteractor: DefaultVideoPlayerFetchPlayableInteractor,
    videoPlayerViewConfigProvider: VtmGoVideoPlayerViewConfigProvider,
    settingsDataSource: DefaultVideoPlayerViewSettingsDataSource,
    playerZoneProvider: AppModeAwarePlayerZoneProvider,
): LoadLfvpVideoInteractor = LfvpOnlineVideoLoader(
    preferredAudioLanguageAutoDataSource,
    fetchPlayableInteractor,
    videoPlayerViewConfigProvider,
    settingsDataSource,
    playerZoneProvider,
)::loadOnlineLfvpVideo.let { load -> LoadLfvpVideoInteractor { load(it) } }

/**
 * This is wired the same way as the online factory, but the offline position data source comes
 * first and there is no view config or zone provider.
 */
fun defaultLoadOfflineLfvpVideoInteractor(
    userDataOfflinePositionDataSource: VideoPlayerViewOfflineUserPositionDataSource,
    preferredAudioLanguageAutoDataSource: UserInformationProvider,
    fetchPlayableInteractor: DefaultVideoPlayerFetchPlayableInteractor,
    settingsDataSource: DefaultVideoPlayerViewSettingsDataSource,
): LoadLfvpVideoInteractor = LfvpOfflineVideoLoader(
    userDataOfflinePositionDataSource,
    preferredAudioLanguageAutoDataSource,
    fetchPlayableInteractor,
    settingsDataSource,
)::loadOfflineLfvpVideo.let { load -> LoadLfvpVideoInteractor { load(it) } }

/**
 * An asset the device holds a finished download of plays offline; any other asset plays online.
 */
fun defaultLoadLfvpVideoInteractor(
    loadOfflineLfvpVideoInteractor: LoadLfvpVideoInteractor,
    loadOnlineLfvpVideoInteractor: LoadLfvpVideoInteractor,
    isDownloaded: suspend (assetId: String) -> Boolean,
): LoadLfvpVideoInteractor = LoadLfvpVideoInteractor { parameters ->
    if (isDownloaded(parameters.asset.id)) {
        // isDownloaded is awaited on every call, so the choice is made per load, not once when the
        // interactor is built.
        loadOfflineLfvpVideoInteractor.loadLfvpVideo(parameters)
    } else {
        // Any false answer sends the same parameters to the online loader.
        loadOnlineLfvpVideoInteractor.loadLfvpVideo(parameters)
    }
}
