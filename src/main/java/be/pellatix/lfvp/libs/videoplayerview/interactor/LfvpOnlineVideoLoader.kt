/*
 * Builds the playback description for streaming an asset. It first resolves a Playable, either
 * directly from a caller-supplied token or by fetching it by id, and then fetches the player view
 * configuration. Both fallible steps use bind inside Arrow's either builder, so the first Left
 * becomes the method's result and the remaining steps are skipped. On success, the Butter load
 * parameters (URL, authorization token, start position and zone) are combined with tracking,
 * buffering, audio and subtitle settings.
 */
package be.pellatix.lfvp.libs.videoplayerview.interactor

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.common.provider.AppModeAwarePlayerZoneProvider
import be.pellatix.lfvp.features.videoplayer.DefaultVideoPlayerFetchPlayableInteractor
import be.pellatix.lfvp.libs.videoplayerview.api.UserInformationProvider
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.domain.Playable
import be.pellatix.lfvp.libs.videoplayerview.internal.DefaultVideoPlayerViewSettingsDataSource
import be.pellatix.vtmgo.components.videoplayer.VtmGoVideoPlayerViewConfigProvider
import net.pellatix.popcorn.butter.ButterVideoLoadParameters
import net.pellatix.popcorn.helper.ParcelableHashMap
import net.pellatix.popcorn.info.BufferConfiguration
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration

/**
 * Unlike the offline loader, this class is public and also depends on the config provider and the
 * app-mode-aware zone provider.
 */
class LfvpOnlineVideoLoader(
    private val userInfoProvider: UserInformationProvider,
    private val fetchPlayableInteractor: DefaultVideoPlayerFetchPlayableInteractor,
    private val videoPlayerViewConfigProvider: VtmGoVideoPlayerViewConfigProvider,
    private val videoPlayerViewSettingsDataSource: DefaultVideoPlayerViewSettingsDataSource,
    private val playerZoneProvider: AppModeAwarePlayerZoneProvider,
) {

    suspend fun loadOnlineLfvpVideo(
        parameters: LfvpVideoPlayerCallerParameters,
    ): Either<Any?, LfvpVideo.Online> = either {
        // User info is requested before any step that can fail, so it is fetched even when a later
        // bind short-circuits.
        val userInfo = userInfoProvider.getUserInfo()
        val playable = when (val asset = parameters.asset) {
            is LfvpVideoPlayerCallerParameters.Asset.Playable -> {
                // When the caller already holds a player token, no fetch is made. The arguments
                // the caller cannot supply are passed as null, or 0 in one position, and the image
                // URL comes from the parameters.
                Playable(
                    asset.id,
                    null,
                    null,
                    asset.playerToken,
                    0,
                    null,
                    parameters.imageUrl,
                    null,
                    null,
                    asset.savePlayerPosition
                )
            }

            is LfvpVideoPlayerCallerParameters.Asset.ById -> {
                // A Left from the fetch ends the block here, so the player config is never
                // requested.
                fetchPlayableInteractor.fetchPlayableFromAsset(assetIdOrUrl = asset.id).bind()
            }
        }

        // This is fetched only after a Playable exists, and its Left also becomes the result.
        val videoPlayerConfig = videoPlayerViewConfigProvider.fetchVideoPlayerConfig().bind()

        // The start position is the caller's value, or else the playable's stored position. There
        // is no near-end restart rule here, unlike the offline path. The zone string depends only
        // on whether the app is in kids mode.
        LfvpVideo.Online(
            videoLoadParameters = ButterVideoLoadParameters.Builder(assetUrl = playable.id)
                .setAuthorization(token = playable.playerToken)
                .setStartPosition(parameters.startPositionSeconds ?: playable.playerPositionSeconds.toDouble())
                .setZone(
                    if (playerZoneProvider.appModeProvider.isKidsZone) {
                        "vtmgo-kids"
                    } else {
                        "vtmgo"
                    }
                )
                .build(),
            playable = playable,
            userInformation = userInfo,
            pageInformation = PageInformation(
                screenName = parameters.screenName,
                autoExposure = true,
                // copy the extra tracking parameters into a parcelable map
                playerParameters = parameters.extraTrackingParameters?.let { extraTrackingParameters ->
                    ParcelableHashMap().apply {
                        // Copies the tracking entries just as the offline loader does. A null
                        // source leaves playerParameters null.
                        for ((key, value) in extraTrackingParameters) {
                            put(key, value)
                        }
                    }
                }
            ),
            playbackConfiguration = PlaybackConfiguration(
                muted = parameters.startMuted,
                buffer = when (parameters.bufferingConfiguration) {
                    // NORMAL keeps the library's default buffer settings.
                    LfvpVideoPlayerCallerParameters.BufferingConfiguration.NORMAL -> BufferConfiguration()

                    // FAST_START replaces the defaults with four explicit values. The when
                    // expression covers both enum constants, so adding a constant requires a
                    // branch here.
                    LfvpVideoPlayerCallerParameters.BufferingConfiguration.FAST_START -> BufferConfiguration(
                        25000,
                        30000,
                        4000,
                        5000
                    )
                },
                preferredAudioLanguage = videoPlayerViewSettingsDataSource.preferredAudioLanguage,
                preferredAudioDescriptive = videoPlayerViewSettingsDataSource.preferredAudioDescriptive
            ),
            initialSubtitleSettings = LfvpVideo.SubtitleSettings(
                preferredSubtitlesLanguage = videoPlayerViewSettingsDataSource.preferredSubtitlesLanguage,
                preferredSubtitlesDescriptive = videoPlayerViewSettingsDataSource.preferredSubtitlesDescriptive,
                preferredSubtitlesEnabled = videoPlayerViewSettingsDataSource.preferredSubtitlesEnabled,
                subtitleTtsEnabled = videoPlayerViewSettingsDataSource.subtitleTtsEnabled
            ),
            videoPlayerConfig = videoPlayerConfig
        )
    }
}
