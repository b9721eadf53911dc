package net.pellatix.popcorn.player.exoplayer.drm

import androidx.media3.common.Format
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import net.pellatix.popcorn.entity.VideoResolution
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.exoplayer.dash.RepresentationCache

/**
 * A DRM service's part in playback: the DRM session manager a stream's licence comes through, and what a
 * DRM error means (try again with fewer tracks, or give up).
 */
interface DrmProvider {

    fun createDrmSessionManager(
        drmInfo: Player.Video.Stream.URL.DRM.Info,
        dataSourceFactory: HttpDataSource.Factory,
        drmKey: ByteArray? = null,
    ): DefaultDrmSessionManager

    fun handleDrmError(error: PlaybackException, lastKnownVideoFormat: Format?): HandleDrmErrorResult

    /** The player the provider works for: the stream's representations, and what the licence allows. */
    interface Callback {
        val representations: List<RepresentationCache.Representation>
        fun onSupportedTrackKeysUpdated(supportedTrackKeys: Set<String>)
        fun onBestResolutionAllowedByLicenseChanged(resolution: VideoResolution)
    }

    sealed class HandleDrmErrorResult {
        data object Retry : HandleDrmErrorResult()
        data class Fail(val reason: String) : HandleDrmErrorResult()
    }
}
