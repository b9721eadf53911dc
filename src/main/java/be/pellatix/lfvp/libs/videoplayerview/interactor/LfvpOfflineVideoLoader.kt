/*
 * Builds the playback description for an asset that is played offline, combining the caller's
 * parameters, the saved offline watch position, the user information and the stored audio and
 * subtitle preferences into one LfvpVideo.Offline. The work runs inside Arrow's either builder,
 * but nothing in it calls bind. A failed playable fetch does not end the load; it only leaves the
 * playable empty.
 */
package be.pellatix.lfvp.libs.videoplayerview.interactor

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.features.videoplayer.DefaultVideoPlayerFetchPlayableInteractor
import be.pellatix.lfvp.libs.videoplayerview.api.VideoPlayerViewOfflineUserPositionDataSource
import be.pellatix.lfvp.libs.videoplayerview.api.UserInformationProvider
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.internal.DefaultVideoPlayerViewSettingsDataSource
import net.pellatix.popcorn.helper.ParcelableHashMap
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration

/**
 * Holds no state of its own. Each call reads fresh values from the four injected sources.
 */
internal class LfvpOfflineVideoLoader(
    private val offlineUserPositionDataSource: VideoPlayerViewOfflineUserPositionDataSource,
    private val userInfoProvider: UserInformationProvider,
    private val videoPlayerInteractor: DefaultVideoPlayerFetchPlayableInteractor,
    private val videoPlayerViewSettingsDataSource: DefaultVideoPlayerViewSettingsDataSource,
) {

    suspend fun loadOfflineLfvpVideo(
        parameters: LfvpVideoPlayerCallerParameters,
    ): Either<Any?, LfvpVideo.Offline> = either {
        // Looked up by asset id, and it may be null when no position was saved. In that case the
        // start falls back to 0.0 below.
        val offlinePosition = offlineUserPositionDataSource.getOfflineUserPosition(parameters.asset.id)
        val userInfo = userInfoProvider.getUserInfo()

        // An explicit caller start wins. Otherwise the saved position is used unless it is at
        // least 95% of the duration. For example, 5700 of 6000 seconds gives 0.95 and restarts at
        // 0.0, while 3000 of 6000 resumes at 3000.0.
        val startPositionSeconds = parameters.startPositionSeconds
            ?: offlinePosition
                ?.let {
                    // The numerator is converted to Double, so the division is floating point. A
                    // zero duration yields Infinity, which restarts at 0.0, or NaN when the
                    // position is also 0, which fails the test and keeps 0.0.
                    if (it.userPositionInSeconds.toDouble() / it.assetDurationInSeconds >= 0.95) {
                        // don't start at the end, start from the beginning
                        0.0
                    } else {
                        it.userPositionInSeconds.toDouble()
                    }
                }
            ?: 0.0

        // Because of getOrNull, the Offline video can carry a null playable. Code using it must
        // handle that case.
        val playable = videoPlayerInteractor.fetchPlayableFromAsset(parameters.asset.id)
            .getOrNull() // a failure to fetch the playable is ignored

        // The settings fields are read once here, so later preference changes do not affect a
        // video that has already been built.
        LfvpVideo.Offline(
            assetId = parameters.asset.id,
            startPosition = startPositionSeconds,
            playable = playable,
            userInformation = userInfo,
            pageInformation = PageInformation(
                screenName = parameters.screenName,
                autoExposure = true,
                // copy the extra tracking parameters into a parcelable map
                playerParameters = parameters.extraTrackingParameters?.let { extraTrackingParameters ->
                    ParcelableHashMap().apply {
                        // Each entry is copied unchanged. When extraTrackingParameters is null,
                        // the map is not created and playerParameters stays null.
                        for ((key, value) in extraTrackingParameters) {
                            put(key, value)
                        }
                    }
                }
            ),
            playbackConfiguration = PlaybackConfiguration(
                muted = parameters.startMuted,
                preferredAudioLanguage = videoPlayerViewSettingsDataSource.preferredAudioLanguage,
                preferredAudioDescriptive = videoPlayerViewSettingsDataSource.preferredAudioDescriptive
            ),
            initialSubtitleSettings = LfvpVideo.SubtitleSettings(
                preferredSubtitlesLanguage = videoPlayerViewSettingsDataSource.preferredSubtitlesLanguage,
                preferredSubtitlesDescriptive = videoPlayerViewSettingsDataSource.preferredSubtitlesDescriptive,
                preferredSubtitlesEnabled = videoPlayerViewSettingsDataSource.preferredSubtitlesEnabled,
                subtitleTtsEnabled = videoPlayerViewSettingsDataSource.subtitleTtsEnabled
            )
        )
    }
}
