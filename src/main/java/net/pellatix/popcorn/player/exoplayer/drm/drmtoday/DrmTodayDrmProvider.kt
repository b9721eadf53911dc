package net.pellatix.popcorn.player.exoplayer.drm.drmtoday

import android.util.Log

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DummyExoMediaDrm
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy

import net.pellatix.popcorn.entity.VideoResolution
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.exoplayer.dash.RepresentationType
import net.pellatix.popcorn.player.exoplayer.drm.DrmProvider
import net.pellatix.popcorn.player.featureflags.CompatibilityMode
import net.pellatix.popcorn.player.featureflags.PopcornFeatureFlags

/**
 * This implementation of [DrmProvider] supports DRM Today including the track picking functionality of that specific DRM.
 *
 * It keeps track of the DRM keys the license allows and filters out video tracks whose key is not allowed.
 * In case of a [PlaybackException] that is caused by DRM, it looks up the DRM key of the failing video track,
 * blacklists it and filters out this key.
 */
class DrmTodayDrmProvider(val callback: DrmProvider.Callback?) : DrmProvider {
    private companion object {
        private const val TAG = "DrmTodayDrmProvider"
        private const val DEFAULT_MAX_RETRY_ATTEMPTS = 10
    }

    /**
     * Warnings and verbose messages are each emitted only when the tag is loggable at that level.
     */
    private fun log(message: String, error: Boolean = false, exception: Throwable? = null) {
        if (error) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, message, exception)
            }
        } else if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, message, exception)
        }
    }

    /**
     * Internal tracking of keys that can be used.
     */
    private var supportedTrackKeys: Set<String>? = null

    /**
     * Internal tracking of keys that _would_ _be_ good if we could play them, but we cannot due to some error.
     * Basically, we blacklist tracks that do not play here, and we will retry until we run out of available tracks or
     * we find one that works.
     */
    private val blacklistedKeyIds = mutableSetOf<String>()

    /**
     * Stores the keys before recomputing so the resolution reflects the new set; listeners hear
     * about the keys before the resolution.
     */
    fun onSupportedTrackKeysUpdated(supportedTrackKeys: Set<String>) {
        this.supportedTrackKeys = supportedTrackKeys
        callback?.onSupportedTrackKeysUpdated(supportedTrackKeys)
        updateBestResolutionAllowedByLicense()
    }

    private var retryAttemptCount = 0
    private var maxRetryAttempts = DEFAULT_MAX_RETRY_ATTEMPTS

    private fun updateBestResolutionAllowedByLicense() {
        val representations = callback
            ?.representations
            ?: run {
                log("Cannot determine best resolution, no callback")
                return
            }
        if (representations.isEmpty()) {
            log("Cannot determine best resolution, no video tracks are known")
            return
        }
        maxRetryAttempts = representations.size

        // Before any key update arrives, only unencrypted tracks qualify.
        val keysNotBlacklisted = (supportedTrackKeys ?: setOf()).minus(blacklistedKeyIds)
        val tracksToAllow = representations.filter { track ->
            track.height != null &&
                    track.width != null && // Only care about video tracks
                    track.defaultKeyId.let { // And only with keyIds that are allowed
                it == null /* i.e. no drm */ || keysNotBlacklisted.contains(it)
            }
        }
        // Picks the tallest allowed track; if none qualifies, BELOW_HD is reported.
        val maxTrack = tracksToAllow.maxByOrNull { it.height ?: 0 }
        val bestResolution =
            maxTrack?.let { VideoResolution(it.width ?: 0, it.height ?: 0) }
                ?: VideoResolution.BELOW_HD
        callback?.onBestResolutionAllowedByLicenseChanged(bestResolution)
        log("The current license allows playback with keys $keysNotBlacklisted on this device, best track we will allow is $bestResolution")
    }

    override fun createDrmSessionManager(
        drmInfo: Player.Video.Stream.URL.DRM.Info,
        dataSourceFactory: HttpDataSource.Factory,
        drmKey: ByteArray?
    ): DefaultDrmSessionManager {
        val drmCallback = DrmTodayWidevineDrmCallback(
            licenseServerUrl = drmInfo.licenseUrl,
            authToken = drmInfo.drmToday?.authToken,
            callback = DrmTodayDrmCallbackListener(this),
            httpDataSourceFactory = dataSourceFactory,
        )
        val requestedSecurityLevels = intArrayOf(C.TRACK_TYPE_VIDEO)
        // Clear samples may play before keys arrive, and clear video tracks also use the single
        // DRM session. The keepalive is 8 × 60 × 60 × 1000 = 28,800,000 ms.
        return DefaultDrmSessionManager.Builder()
            .setPlayClearSamplesWithoutKeys(true)
            .setUseDrmSessionsForClearContent(*requestedSecurityLevels)
            .setMultiSession(false)
            .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
            .setSessionKeepaliveMs(8 * 60 * 60 * 1000L) // 8 hours
            .apply {
                // Requests Widevine L3 from the framework driver; if Widevine is unsupported, a
                // dummy driver is used instead.
                if (PopcornFeatureFlags.compatibilityMode == CompatibilityMode.FORCE_L3) {
                    // Best effort to create an ExoMediaDrm driver that requests L3.
                    // Falls back to a Dummy driver if no DRM driver can be resolved.
                    setUuidAndExoMediaDrmProvider(
                        C.WIDEVINE_UUID,
                        ExoMediaDrm.Provider { uuid ->
                            try {
                                FrameworkMediaDrm
                                    .newInstance(uuid)
                                    .apply {
                                        setPropertyString("securityLevel", "L3")
                                    }
                            } catch (e: UnsupportedDrmException) {
                                DummyExoMediaDrm()
                            }
                        }
                    )
                }
            }
            .build(drmCallback).apply {
                // A stored key set switches the manager to playback mode with that offline
                // license.
                if (drmKey != null) {
                    setMode(DefaultDrmSessionManager.MODE_PLAYBACK, drmKey)
                }
            }
    }

    override fun handleDrmError(
        error: PlaybackException,
        lastKnownVideoFormat: Format?
    ): DrmProvider.HandleDrmErrorResult {
        // The renderer's format is preferred; without it the last known video format is used, and
        // without either nothing can be blacklisted.
        val renderFormat = (error as? ExoPlaybackException)?.rendererFormat ?: lastKnownVideoFormat
            ?: return DrmProvider.HandleDrmErrorResult.Fail("Could not extract rendererFormat")

        // Only video representations are considered, both for matching the failing format and for
        // the leftover key check.
        val representations = callback
            ?.representations
            ?.filter { it.representationType == RepresentationType.VIDEO }
            ?: return DrmProvider.HandleDrmErrorResult.Fail("Cannot determine available resolutions")

        // If we can find the representation in the unparsed manifest, we know which keyId needs to be blacklisted
        //  We blacklist this for further use
        val representationWeFailedToPlay =
            representations.firstOrNull { it.width == renderFormat.width && it.height == renderFormat.height }
                ?: return DrmProvider.HandleDrmErrorResult.Fail("Cannot determine drm key for current renderFormat, or a plain stream failed.")

        // Matching is by width and height only, so the first representation with those dimensions
        // decides the key. An unencrypted match fails, since there is no key to blacklist.
        val failedKeyId = representationWeFailedToPlay.defaultKeyId ?: run {
            return DrmProvider.HandleDrmErrorResult.Fail("Cannot determine drm key for current renderFormat, or a plain stream failed.")
        }
        log("Handling exception", error = true, exception = error)
        log("DRM disallowed operation or system error detected, blacklisting current key ($failedKeyId)")
        blacklistedKeyIds.add(failedKeyId)

        // Sometimes we get a response from DRM today that contains keys that are _not_ part of the video tracks.
        // These keys cannot be selected for playback or used by the player so we removed them
        val allKeyIdsFound = representations.map { it.defaultKeyId }
        // Keys with no video track are dropped so they cannot keep leftOverKeys non-empty and
        // prolong retries.
        val keysWithoutTrack = (supportedTrackKeys ?: emptySet()).filter { !allKeyIdsFound.contains(it) }.toSet()
        if (keysWithoutTrack.isNotEmpty()) {
            log("Unknown track keys detected (in key response, not found in video tracks). Removing $keysWithoutTrack from supported tracks")
            supportedTrackKeys = supportedTrackKeys?.minus(keysWithoutTrack)
        }
        // Check for available tracks before we try again. If we run out, we must stop trying
        val leftOverKeys = supportedTrackKeys?.minus(blacklistedKeyIds)
        // When keys run out but some video track is unencrypted, retrying continues.
        if (leftOverKeys.isNullOrEmpty()) {
            if (
                representations.all {
                    it.defaultKeyId != null
                }
            ) { // last condition is a development safety valve: if we have videos without drm we don't want to fold when we try testing them
                log("Out of DRM keys to try, giving up")
                return DrmProvider.HandleDrmErrorResult.Fail("No more DRM keys left to play")
            }
        }
        // Keep track of how often we reload and prevent unforeseen loops
        if (++retryAttemptCount > maxRetryAttempts) {
            log("Exceeded maximum retry attempts, giving up")
            return DrmProvider.HandleDrmErrorResult.Fail("Exceeded maximum retry attempts ($maxRetryAttempts)")
        }
        // Recomputes the best resolution without the blacklisted key before asking for a retry.
        updateBestResolutionAllowedByLicense()
        return DrmProvider.HandleDrmErrorResult.Retry
    }
}
