/*
 * Hands a video to the cast sender as a VOD asset at a start position and tells the caller whether
 * to close the local player. Online videos take their asset id from the video's own load
 * parameters. Offline videos first look up a playable download by asset id, and stop with a logged
 * warning when there is none. Both paths build ButterVideoLoadParameters only to carry the id and
 * start position into the cast call. They return ClosePlayer when the sender reports success and
 * null otherwise.
 */
package be.pellatix.lfvp.videoplayer.interactor

import be.pellatix.lfvp.cast.LfvpCastSender.CastAsset
import be.pellatix.lfvp.cast.LfvpCastSender.CastAsset.CastAssetType
import be.pellatix.lfvp.cast.LfvpCastSender
import be.pellatix.lfvp.features.videoplayer.VideoPlayerDownloadManager
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.videoplayer.domain.PlayerAction.ClosePlayer

import kotlinx.coroutines.ExecutorCoroutineDispatcher

import net.pellatix.popcorn.butter.ButterVideoLoadParameters

import timber.log.Timber

internal class DefaultCastAssetInteractor(
    private val castManager: LfvpCastSender,
    private val downloadManager: VideoPlayerDownloadManager,
    private val ioDispatcher: ExecutorCoroutineDispatcher,
) {
    /**
     * The offset becomes the start position. publicationId is passed through unchanged and may be
     * null.
     */
    suspend fun castOnlineVideo(
        video: LfvpVideo.Online,
        offset: Double,
        publicationId: String?
    ): ClosePlayer? {
        // The cast takes the online video's asset at the given start position.
        val videoLoadParameters = ButterVideoLoadParameters.Builder(video.videoLoadParameters.assetId)
            .setStartPosition(offset)
            .build()
        return if (castManager.cast(
                CastAsset(
                    assetId = videoLoadParameters.assetId,
                    type = CastAssetType.VOD,
                ),
                publicationId,
                videoLoadParameters.startPosition
            )
        ) {
            ClosePlayer
        } else {
            null
        }
    }

    suspend fun castOfflineVideo(
        video: LfvpVideo.Offline,
        offset: Double,
        publicationId: String?
    ): ClosePlayer? {
        // A null download ends casting before the sender is called.
        val download = downloadManager.getDownloadToPlay(video.assetId)
        val videoLoadParameters = download?.let {
            // The cast uses the asset id of the download that was found, not the id on the video.
            ButterVideoLoadParameters.Builder(it.assetId)
                .setStartPosition(
                    offset
                )
                .build()
        } ?: run {
            // The warning wraps an Exception so a stack trace is logged; nothing is thrown.
            Timber.w(
                Exception(
                    "No download found for video with id ${video.assetId}"
                )
            )
            // This non-local return leaves castOfflineVideo itself, so null reaches the caller and
            // the player stays open.
            return null
        }
        return if (castManager.cast(
                CastAsset(
                    assetId = videoLoadParameters.assetId,
                    type = CastAssetType.VOD,
                ),
                publicationId,
                videoLoadParameters.startPosition
            )
        ) {
            ClosePlayer
        } else {
            null
        }
    }
}
