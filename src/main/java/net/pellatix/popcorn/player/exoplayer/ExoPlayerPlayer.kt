/*
 * Wraps one ExoPlayer per loaded video behind BasePlayer: load releases the previous instance,
 * builds a new one, gives it a DASH or progressive media source for the video's first playable
 * stream, then seeks and prepares it. ExoPlayer's listener callbacks flow back through
 * reportState, reportTracks and onPlayerError into BasePlayer's listener and exception calls,
 * while DrmProvider callbacks lower the resolution cap. The track-size cap is the smaller of the
 * chosen resolution and the licence's best one, recomputed by applyVideoSizeLimit whenever either
 * changes. Every getter reads the current ExoPlayer and falls back to a neutral value, such as 0.0
 * or false, when none exists.
 */
package net.pellatix.popcorn.player.exoplayer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.drm.allows
import net.pellatix.popcorn.entity.VideoResolution
import net.pellatix.popcorn.exception.Code
import net.pellatix.popcorn.exception.Owner
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.extension.toMillis
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.live.BroadcastManager
import net.pellatix.popcorn.player.BasePlayer
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.PlayerCapabilities
import net.pellatix.popcorn.player.exoplayer.dash.PopcornDashManifestParser
import net.pellatix.popcorn.player.exoplayer.dash.RepresentationCache
import net.pellatix.popcorn.player.exoplayer.drm.DrmProvider
import net.pellatix.popcorn.player.exoplayer.drm.PopcornDrmProviderFactory
import net.pellatix.popcorn.player.exoplayer.util.getDefaultKidBase64
import net.pellatix.popcorn.state.VideoState

/**
 * The native player: plays the DASH and MP4 streams of a video with Media3's ExoPlayer, Widevine
 * streams with a licence from the stream's licence server (through the stream's [DrmProvider]: DRMtoday's
 * licence grants the keys of the tracks the viewer may play, and a track whose key fails is left out before
 * the player tries again). The audio tracks are the stream's audio track groups; the playback
 * configuration's preferred audio language picks the one a video starts with. The resolutions are the
 * video tracks the licence allows; a chosen one is the largest the track selector may pick.
 */
class ExoPlayerPlayer(
    private val context: Context,
    private val dataSourceFactory: HttpDataSource.Factory,
    broadcastManagerFactory: BroadcastManager.Factory,
    private val offlineDataSourceFactory: DataSource.Factory? = null,
) : BasePlayer(broadcastManagerFactory), androidx.media3.common.Player.Listener, DrmProvider.Callback {

    /**
     * Null before the first load, after destroy and after a load whose video has no playable
     * stream; every call below then does nothing or returns its fallback.
     */
    private var exoPlayer: ExoPlayer? = null
    private var playerView: PlayerView? = null
    /**
     * Last state passed to onPlayerStateChanged; reset on each load so the new player's first
     * state is reported even when it equals the old one's last.
     */
    private var reportedState: VideoState? = null
    private val representationCache = RepresentationCache()
    private var drmProvider: DrmProvider? = null
    /**
     * Format of the selected video track, handed to the DRM provider when a licence error is
     * handled; it keeps its value when a track change has no selected video group.
     */
    private var lastVideoFormat: Format? = null
    private var bestResolutionAllowedByLicense: Player.Resolution = VideoResolution.BEST

    override var view: View? = null
    override var hasPlaybackSessionStarted: Boolean = false

    override fun canPlay(video: Player.Video): Boolean = video.firstPlayableStream != null

    override fun init(inflater: LayoutInflater, parent: FrameLayout): View =
        PlayerView(parent.context).apply {
            useController = false
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // init can run before or after load: it attaches whatever exoPlayer holds now, and
            // load attaches each new player to the stored view.
            player = exoPlayer
        }.also {
            playerView = it
            view = it
        }

    override fun load(
        video: Player.Video,
        pageInformation: net.pellatix.popcorn.info.PageInformation,
        userInformation: net.pellatix.popcorn.info.UserInformation,
        playbackConfiguration: PlaybackConfiguration?,
    ) {
        super.load(video, pageInformation, userInformation, playbackConfiguration)
        // Releasing first also resets hasPlaybackSessionStarted, so the new video's first play
        // reports STARTED.
        releaseExoPlayer()
        reportedState = null
        val stream = video.firstPlayableStream
        // With no DASH or MP4 URL stream the exception is reported and exoPlayer stays null,
        // leaving every getter at its fallback.
        if (stream == null) {
            warnPlayerException(PopcornException(Owner.NATIVE, Code.Playback.PlayerInitFailed))
            return
        }
        this.stream = stream
        // Cleared before createMediaSource, which sets it again only for a Widevine stream, so an
        // error of a stream without DRM is never retried.
        drmProvider = null
        lastVideoFormat = null
        bestResolutionAllowedByLicense = VideoResolution.BEST
        val player = ExoPlayer.Builder(context).build()
        // The listener is added before prepare, so every state that prepare causes is reported.
        player.addListener(this)
        exoPlayer = player
        playerView?.player = player
        onPlayerCreated()
        // Live streams cannot seek; neither kind seeks to the start or to the live edge through
        // the capabilities.
        capabilities = PlayerCapabilities(canSeekToStart = false, canSeekToLive = false, canSeek = !video.isLiveStream)
        isPlayRequested = video.autoPlay
        // Applied before the media source is set, so the first track selection already stays
        // within the cap; selectedResolution is not reset here, so a resolution chosen earlier
        // still caps this video.
        applyVideoSizeLimit()
        player.setMediaSource(createMediaSource(stream))
        player.seekTo(video.startPosition.toMillis())
        player.playWhenReady = video.autoPlay
        player.prepare()
    }

    private fun createMediaSource(stream: Player.Video.Stream.URL): MediaSource {
        val mediaItem = MediaItem.fromUri(stream.url)
        // DASH gets the manifest parser that fills representationCache and, for Widevine, a DRM
        // session manager; any other type, which with firstPlayableStream means MP4, plays as a
        // progressive file.
        return when (stream.type) {
            // Media is read from the downloads' cache when an offline factory was given, otherwise
            // from the network.
            Player.Video.Stream.Type.DASH -> DashMediaSource.Factory(offlineDataSourceFactory ?: dataSourceFactory)
                .apply {
                    val drmSessionManager = stream.drm?.widevine?.let { info ->
                        drmProvider = PopcornDrmProviderFactory.createDrmProvider(info, this@ExoPlayerPlayer)
                        // The DRM session manager gets the online factory, so licence requests go
                        // to the network even for a download.
                        PopcornDrmProviderFactory.createDrmSessionManager(drmProvider, info, dataSourceFactory)
                    }
                    if (drmSessionManager != null) setDrmSessionManagerProvider { drmSessionManager }
                }
                .setManifestParser(PopcornDashManifestParser(representationCache))
                .createMediaSource(mediaItem)

            else -> ProgressiveMediaSource.Factory(offlineDataSourceFactory ?: dataSourceFactory).createMediaSource(mediaItem)
        }
    }

    override fun actualPlay() {
        exoPlayer?.play()
    }

    override fun actualPause() {
        exoPlayer?.pause()
    }

    override fun actualSeekTo(position: Double, seekMode: Player.SeekMode) {
        exoPlayer?.seekTo(position.toMillis())
    }

    override fun actualSeekToLivePosition() {
        // For a live window the default position is the live edge; for on-demand content it is the
        // start.
        exoPlayer?.seekToDefaultPosition()
    }

    override fun applyPlaybackConfiguration(playbackConfiguration: PlaybackConfiguration) {
        super.applyPlaybackConfiguration(playbackConfiguration)
        onDeviceMuted(playbackConfiguration.muted)
        // Only the current player is updated; preferredAudioDescriptive true asks for tracks
        // flagged as describing the video, while false or null sets role flags 0, which prefers no
        // role.
        exoPlayer?.let { player ->
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                .setPreferredAudioLanguage(playbackConfiguration.preferredAudioLanguage)
                .setPreferredAudioRoleFlags(if (playbackConfiguration.preferredAudioDescriptive == true) C.ROLE_FLAG_DESCRIBES_VIDEO else 0)
                .build()
        }
    }

    override fun onDeviceMuted(isMuted: Boolean) {
        exoPlayer?.volume = if (isMuted) 0f else 1f
    }

    /**
     * The first audio group ExoPlayer has selected; null with no player or no selected audio.
     */
    override val selectedAudioTrack: Player.AudioTrack?
        get() = exoPlayer?.currentTracks?.groups?.firstOrNull { it.type == C.TRACK_TYPE_AUDIO && it.isSelected }?.toAudioTrack()

    override fun selectAudioTrack(audioTrack: Player.AudioTrack) {
        val player = exoPlayer ?: return
        // An id that matches no current audio group leaves the selection unchanged.
        val group = player.currentTracks.groups.firstOrNull { it.type == C.TRACK_TYPE_AUDIO && it.mediaTrackGroup.id == audioTrack.id } ?: return
        // Forcing track 0 of the group replaces any earlier audio override, since overrides are
        // kept per track type.
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, 0))
            .build()
    }

    /**
     * Null means only the licence caps the size.
     */
    override var selectedResolution: Player.Resolution? = null
        set(value) {
            field = value
            applyVideoSizeLimit()
            reportTracks()
        }

    /**
     * Lists each supported video track, keyed by its default KID and size, that the licence's best
     * resolution allows; empty with no player.
     */
    override val availableResolutions: Set<Player.Resolution>
        get() = exoPlayer?.currentTracks?.groups.orEmpty()
            .filter { it.type == C.TRACK_TYPE_VIDEO }
            .flatMap { group -> (0 until group.length).filter(group::isTrackSupported).map(group::getTrackFormat) }
            .map { ExoPlayerVideoTrack(it.drmInitData?.getDefaultKidBase64(), it.width, it.height) }
            .filter { bestResolutionAllowedByLicense.allows(it) }
            .toSet()

    /** The largest video the track selector may pick: the chosen resolution within what the licence allows. */
    private fun applyVideoSizeLimit() {
        val player = exoPlayer ?: return
        // Never empty, since the licence cap is always set, so minOf cannot throw. Width and
        // height are capped apart: a choice of 1920x720 under a 1280x1080 licence gives at most
        // 1280x720.
        val limits = listOfNotNull(selectedResolution, bestResolutionAllowedByLicense)
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setMaxVideoSize(limits.minOf { it.width }, limits.minOf { it.height })
            .build()
    }

    override val representations: List<RepresentationCache.Representation>
        get() = representationCache.representations

    override fun onSupportedTrackKeysUpdated(supportedTrackKeys: Set<String>) = Unit

    override fun onBestResolutionAllowedByLicenseChanged(resolution: VideoResolution) {
        // The update runs as a message on handler rather than inside the callback, so the cap, the
        // player's parameters and the report change together.
        handler.post {
            bestResolutionAllowedByLicense = resolution
            applyVideoSizeLimit()
            reportTracks()
        }
    }

    private fun reportTracks() {
        val tracks = exoPlayer?.currentTracks ?: return
        // Audio groups are listed whether or not the device supports them, unlike the resolutions.
        val audioTracks = tracks.groups.filter { it.type == C.TRACK_TYPE_AUDIO }.map { it.toAudioTrack() }.toSet()
        warnListeners { onAvailableTracksChanged(availableResolutions, audioTracks) }
    }

    override fun onTracksChanged(tracks: Tracks) {
        tracks.groups.firstOrNull { it.type == C.TRACK_TYPE_VIDEO && it.isSelected }?.let { group ->
            lastVideoFormat = (0 until group.length).firstOrNull(group::isTrackSelected)?.let(group::getTrackFormat)
        }
        reportTracks()
    }

    /**
     * A group is described by its first track's format; descriptive means that format carries the
     * describes-video role flag.
     */
    private fun Tracks.Group.toAudioTrack(): Player.AudioTrack = getTrackFormat(0).let { format ->
        Player.AudioTrack(
            id = mediaTrackGroup.id,
            language = format.language,
            label = format.label,
            channelCount = format.channelCount,
            descriptive = format.roleFlags and C.ROLE_FLAG_DESCRIBES_VIDEO != 0,
        )
    }

    override fun destroy() {
        releaseExoPlayer()
        playerView = null
        view = null
        super.destroy()
    }

    private fun releaseExoPlayer() {
        exoPlayer?.let {
            // The listener is removed before release, so no callback of the released instance
            // reaches this player.
            it.removeListener(this)
            it.release()
        }
        exoPlayer = null
        playerView?.player = null
        hasPlaybackSessionStarted = false
    }

    /**
     * Both a state change and a play or pause change can alter the derived VideoState, so both
     * recompute it.
     */
    override fun onPlaybackStateChanged(playbackState: Int) = reportState()

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = reportState()

    /**
     * Tells the listeners each change of the player's state once: the first time a ready player
     * plays it is [VideoState.STARTED], later [VideoState.RESUMED]; a ready player that doesn't
     * play is [VideoState.READY] before the session started and [VideoState.PAUSED] after.
     */
    private fun reportState() {
        val player = exoPlayer ?: return
        // For example, a video loaded without autoplay goes BUFFERING, then READY; play gives
        // STARTED, pause PAUSED, play again RESUMED; a stall while playing gives BUFFERING and
        // then RESUMED.
        val state = when (player.playbackState) {
            androidx.media3.common.Player.STATE_BUFFERING -> VideoState.BUFFERING
            androidx.media3.common.Player.STATE_ENDED -> VideoState.COMPLETED
            androidx.media3.common.Player.STATE_READY -> when {
                player.playWhenReady && !hasPlaybackSessionStarted -> VideoState.STARTED.also { hasPlaybackSessionStarted = true }
                player.playWhenReady -> VideoState.RESUMED
                hasPlaybackSessionStarted -> VideoState.PAUSED
                else -> VideoState.READY
            }
            else -> VideoState.IDLE
        }
        // Duplicates are dropped: a playWhenReady change during buffering yields BUFFERING again
        // and reports nothing.
        if (state == reportedState) return
        reportedState = state
        onPlayerStateChanged(player.playWhenReady, streamPosition, state)
    }

    override fun onPlayerError(error: PlaybackException) {
        // Each range spans the thousand codes from the named unspecified code, so every DRM code
        // maps to a licence failure and every IO code to an unreachable stream.
        val code = when (error.errorCode) {
            in PlaybackException.ERROR_CODE_DRM_UNSPECIFIED until PlaybackException.ERROR_CODE_DRM_UNSPECIFIED + 1000 ->
                Code.Drm.LicenseRequestFailed
            in PlaybackException.ERROR_CODE_IO_UNSPECIFIED until PlaybackException.ERROR_CODE_IO_UNSPECIFIED + 1000 ->
                Code.Network.StreamNotReachable
            else -> Code.Playback.PlaybackFailed
        }
        val provider = drmProvider
        // Only a DRM error with a provider can be retried; the provider decides from the error and
        // the last selected video format.
        if (code == Code.Drm.LicenseRequestFailed && provider != null &&
            provider.handleDrmError(error, lastVideoFormat) == DrmProvider.HandleDrmErrorResult.Retry
        ) {
            // prepare restarts loading after the failure; nothing is reported for this error.
            exoPlayer?.prepare()
            return
        }
        // Any other error is reported with the raw ExoPlayer code and the error itself as cause.
        warnPlayerException(PopcornException(Owner.NATIVE, code, error.errorCode, error))
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        warnListeners { onLoadingChanged(isLoading) }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        onTimelineChanged()
    }

    override fun onRenderedFirstFrame() {
        warnListeners { onRenderedFirstFrame() }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // ExoPlayer reports 0x0 while the size is unknown; that size is not passed on.
        if (videoSize.width > 0 && videoSize.height > 0) {
            warnListeners { onVideoResolutionChanged(VideoResolution(videoSize.width, videoSize.height)) }
        }
    }

    /**
     * Playing means ready and meant to play, so buffering with playWhenReady set is not playing.
     */
    override val isPlaying: Boolean get() = exoPlayer?.let { it.playWhenReady && it.playbackState == androidx.media3.common.Player.STATE_READY } ?: false
    override val isPaused: Boolean get() = exoPlayer?.playWhenReady == false
    override val isBuffering: Boolean get() = exoPlayer?.playbackState == androidx.media3.common.Player.STATE_BUFFERING
    override val isReady: Boolean get() = exoPlayer?.playbackState == androidx.media3.common.Player.STATE_READY
    override val isEnded: Boolean get() = exoPlayer?.playbackState == androidx.media3.common.Player.STATE_ENDED
    override val isMuted: Boolean get() = exoPlayer?.volume == 0f
    override val isLiveStream: Boolean get() = video?.isLiveStream == true
    override val isPlayingAds: Boolean get() = false
    override val hasPosition: Boolean get() = exoPlayer != null
    /**
     * An unknown duration, C.TIME_UNSET, counts as no duration.
     */
    override val hasDuration: Boolean get() = exoPlayer?.duration?.let { it != C.TIME_UNSET } == true
    /**
     * OFFLINE whenever an offline factory was given, whether or not the cache holds this video.
     */
    override val bufferType: Player.BufferType
        get() = if (offlineDataSourceFactory != null) Player.BufferType.OFFLINE else Player.BufferType.ONLINE

    /**
     * Milliseconds to seconds: 90500 ms gives 90.5.
     */
    override val streamPosition: Double get() = (exoPlayer?.currentPosition ?: 0L) / 1000.0
    /**
     * Falls back to the video's duration, then 0.0, while ExoPlayer has none, for example before
     * the manifest loads.
     */
    override val streamDuration: Double
        get() = exoPlayer?.duration?.takeIf { it != C.TIME_UNSET }?.let { it / 1000.0 } ?: (video?.duration ?: 0.0)
    override val contentPosition: Double get() = streamPosition
    override val contentDuration: Double get() = streamDuration
    override val bufferedUntil: Double get() = (exoPlayer?.bufferedPosition ?: 0L) / 1000.0

    /**
     * The wall-clock start of the current window in milliseconds, as ExoPlayer gives it for live
     * streams; null with no player, an empty timeline or an unset time.
     */
    override val windowStartTime: Long?
        get() = exoPlayer?.takeIf { !it.currentTimeline.isEmpty }?.let { player ->
            player.currentTimeline.getWindow(player.currentMediaItemIndex, Timeline.Window()).windowStartTimeMs
                .takeIf { it != C.TIME_UNSET }
        }
    override val cuePoints: DoubleArray? get() = null

    /**
     * This player plays no ads: the ad getters return empty values and -1 indexes.
     */
    override val currentAdId: String? get() = null
    override val currentAdDuration: Double get() = 0.0
    override val currentAdBreakDuration: Double get() = 0.0
    override val currentAdBreakIndex: Int get() = -1
    override val currentAdIndexInAdBreak: Int get() = -1
    override val currentAdBreakType: AdsProvider.AdBreakType? get() = null
    override val currentAdBreakPosition: Double get() = 0.0
    override val currentAdClickThroughUrl: String? get() = null
    /**
     * Part 1 unless the video's analytics name a part.
     */
    override val currentPartId: Int get() = video?.analytics?.cim?.partId ?: 1

    companion object {
        /** The first stream this player can play: DASH or MP4 from a URL. */
        val Player.Video.firstPlayableStream: Player.Video.Stream.URL?
            get() = streams.filterIsInstance<Player.Video.Stream.URL>()
                .firstOrNull { it.type == Player.Video.Stream.Type.DASH || it.type == Player.Video.Stream.Type.MP4 }
    }
}
