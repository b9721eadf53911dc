package net.pellatix.popcorn.player

import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.helper.AdsConfig
import net.pellatix.popcorn.helper.Heartbeat
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.state.ActivityState
import net.pellatix.popcorn.state.VideoState

/**
 * A video player: loads a [Video] (the play configuration Butter returns), plays it in the view
 * it builds in [init] and tells its [Listener]s what happens. Positions are in seconds.
 */
interface Player {

    var capabilities: PlayerCapabilities
    var selectedResolution: Resolution?
    val availableResolutions: Set<Resolution>
    val selectedAudioTrack: AudioTrack?
        get() = null
    var audioFocusEnabled: Boolean
    var sessionId: String?
    var video: Video?
    var stream: Video.Stream?
    var isSeeking: Boolean
    val isCasting: Boolean
    val currentBroadcast: Broadcast?
    val broadcastSchedule: List<Broadcast>?
    var isPlayRequested: Boolean
    var isCurrentlyLive: Boolean
    var isCurrentlyStartOver: Boolean
    var hasPlaybackSessionStarted: Boolean
    val currentMarker: Video.Info.Marker?

    val isPlaying: Boolean
    val isPaused: Boolean
    val isBuffering: Boolean
    val isReady: Boolean
    val isEnded: Boolean
    val isMuted: Boolean
    val isLiveStream: Boolean
    val isPlayingAds: Boolean
    val hasPosition: Boolean
    val hasDuration: Boolean
    val bufferType: BufferType

    /** Position and duration of the whole stream, ads included. */
    val streamPosition: Double
    val streamDuration: Double

    /** Position and duration of the content alone, ads left out. */
    val contentPosition: Double
    val contentDuration: Double
    val bufferedUntil: Double

    /** Unix epoch in milliseconds of the start of a live window, null when unknown. */
    val windowStartTime: Long?
    val cuePoints: DoubleArray?

    val currentAdId: String?
    val currentAdDuration: Double
    val currentAdBreakDuration: Double
    val currentAdBreakIndex: Int
    val currentAdIndexInAdBreak: Int
    val currentAdBreakType: AdsProvider.AdBreakType?
    val currentAdBreakPosition: Double
    val currentAdClickThroughUrl: String?
    val currentPartId: Int

    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)
    fun addMediaRequestListener(listener: MediaRequestListener)
    fun removeMediaRequestListener(listener: MediaRequestListener)
    fun registerFriendlyObstruction(view: View)
    fun unregisterFriendlyObstruction(view: View)

    fun init(parent: FrameLayout, friendlyObstructionViews: List<View>): View
    fun canPlay(video: Video): Boolean
    fun load(
        video: Video,
        pageInformation: PageInformation,
        userInformation: UserInformation,
        playbackConfiguration: PlaybackConfiguration?
    )
    fun play()
    fun pause()
    fun seekTo(contentPosition: Double, seekMode: SeekMode = SeekMode.CONTENT_POSITION)
    fun startSeeking()
    fun cancelSeeking()
    fun seekToImmediately(position: Double, seekMode: SeekMode = SeekMode.CONTENT_POSITION)
    fun seekToLivePosition()
    fun startOver() {}
    fun setStreamMuted(isMuted: Boolean)
    fun onDeviceMuted(isMuted: Boolean)
    fun selectAudioTrack(audioTrack: AudioTrack) {}
    fun setActivityState(state: ActivityState)
    fun onFullScreenChanged(fullscreen: Boolean)
    fun destroy()

    /**
     * How a seek position is read: against the whole stream (ads included) or the content.
     */
    enum class SeekMode {
        STREAM_POSITION,
        CONTENT_POSITION,
    }

    enum class BufferType {
        ONLINE,
        OFFLINE,
    }

    /**
     * What the player can do with the loaded video right now.
     */
    interface Capabilities {
        val canSeek: Boolean
        val canSeekToStart: Boolean
        val canSeekToLive: Boolean
    }

    /**
     * A video quality, by its size. [allows][net.pellatix.popcorn.drm.allows] compares sizes.
     */
    interface Resolution {
        val width: Int
        val height: Int
    }

    /**
     * An audio track of the stream.
     */
    data class AudioTrack(
        val id: String,
        val language: String?,
        val label: String?,
        val channelCount: Int,
        val descriptive: Boolean,
    )

    /**
     * A programme in the schedule of a live channel.
     */
    interface Broadcast {
        val id: String?
        val title: String?
        val start: Long
        val end: Long
    }

    /**
     * Receives the events of a player; every callback has an empty default.
     */
    interface Listener {
        fun onCapabilitiesChanged(capabilities: Capabilities) {}
        fun onCurrentMarkerChanged(currentMarker: Video.Info.Marker?) {}
        fun onStreamMutedChanged(isMuted: Boolean) {}
        fun onPlayerStateChanged(playWhenReady: Boolean, streamPosition: Double, state: VideoState) {}
        fun onLoadingChanged(isLoading: Boolean) {}
        fun onTimelineChanged() {}
        fun onRenderedFirstFrame() {}
        fun onVideoResolutionChanged(resolution: Resolution) {}
        fun onAvailableTracksChanged(availableResolutions: Set<Resolution>, availableAudioTracks: Set<AudioTrack>) {}
        fun onAdRequestFailed(reason: Throwable) {}
        fun onAdStarted(adId: String, adBreakId: String, duration: Double) {}
        fun onAdEnded(adId: String, adBreakId: String) {}
        fun onAdBreakStarted(
            adBreakId: String,
            cuePoint: Double,
            duration: Double,
            numberOfAds: Int,
            adBreakType: AdsProvider.AdBreakType
        ) {}
        fun onAdBreakEnded(adBreakId: String, adBreakType: AdsProvider.AdBreakType) {}
        fun onPopcornException(exception: PopcornException) {}
        fun onSeekToLive() {}
        fun onSeekToStart() {}
        fun onBroadcastStarted(broadcast: Broadcast) {}
        fun onBroadcastEnded(broadcast: Broadcast) {}
        fun onCurrentBroadcastChanged(oldBroadcast: Broadcast?, newBroadcast: Broadcast?) {}
        fun onBroadcastScheduleChanged(broadcastSchedule: List<Broadcast>) {}
        fun onVideoUpdated(video: Video) {}
    }

    /**
     * Told of every media request (manifest, segment, licence) the player sends.
     */
    fun interface MediaRequestListener {
        fun onMediaRequest(url: String, headers: Map<String, String>)
    }

    /**
     * Builds the player that can play a video.
     */
    interface Factory {
        fun get(video: Video): Player

        /**
         * The player of an asset's download on the device.
         */
        fun get(assetId: String): Player
    }

    /**
     * The play configuration of one asset, as Butter returns it (`video` of the config answer).
     */
    @Parcelize
    @JsonClass(generateAdapter = false)
    data class Video(
        val identifier: String = "",
        val assetId: String? = null,
        val streamType: String? = null,
        val duration: Double = 0.0,
        val streams: List<Stream> = emptyList(),
        val subtitles: List<Subtitle> = emptyList(),
        val metadata: Info = Info(),
        val analytics: Analytics? = null,
        val dvr: Dvr? = null,
        val ads: @RawValue AdsConfig? = null,
        var heartbeat: @RawValue Heartbeat? = null,
        var autoPlay: Boolean = true,
        var startPosition: Double = 0.0,
    ) : Parcelable {

        @IgnoredOnParcel
        val isLiveStream: Boolean
            get() = metadata.videoType == Type.LIVE.value

        /**
         * The same video with the broadcast now on air as its programme information.
         */
        fun applyBroadcast(broadcast: Broadcast?): Video =
            copy(metadata = metadata.copy(broadcast = broadcast?.let { Info.BroadcastInfo(it.id, it.start, it.end) }))

        enum class Type(val value: String) {
            VOD("vod"),
            LIVE("live"),
            EPISODE("episode"),
            MOVIE("movie"),
        }

        /**
         * Where a stream is fetched and how it is protected.
         */
        abstract class Stream : Parcelable {
            abstract val type: Type

            enum class Type(val value: String) {
                DASH("dash"),
                HLS("hls"),
                MP4("mp4"),
                JALVILIX("jalvilix"),
                JALVILIX_MCP("jalvilix-mcp"),
            }

            /**
             * A stream played from its URL, with its DRM if it has one.
             */
            @Parcelize
            data class URL(
                override val type: Type,
                val url: String,
                val drm: DRM? = null,
            ) : Stream() {

                /**
                 * The DRM systems of the stream by key system; only Widevine is played.
                 */
                @Parcelize
                data class DRM(
                    @Json(name = "com.widevine.alpha")
                    val widevine: Info? = null,
                ) : Parcelable {
                    @Parcelize
                    data class Info(
                        val licenseUrl: String,
                        val provider: String? = null,
                        @Json(name = "drmtoday")
                        val drmToday: DrmToday? = null,
                    ) : Parcelable {
                        @Parcelize
                        data class DrmToday(
                            val authToken: String,
                        ) : Parcelable
                    }
                }
            }

            /**
             * A stream served through the Jalvilix player SDK.
             */
            abstract class Jalvilix : Stream() {
                abstract var video: String
                abstract var mcp: String
                abstract var accessKey: String
                abstract var token: String
                abstract var configurationUrl: String?
            }
        }

        @Parcelize
        data class Subtitle(
            val language: String,
            val url: String,
            val rawLanguage: String = language,
            val isDescriptive: Boolean = false,
        ) : Parcelable

        @Parcelize
        data class Dvr(
            val start: Long,
            val duration: Double,
        ) : Parcelable

        @Parcelize
        data class Analytics(
            val cim: CIM? = null,
        ) : Parcelable {
            @Parcelize
            data class CIM(
                val identifier: String,
                val programId: String? = null,
                val partId: Int = 1,
                val customParameters: Map<String, String> = emptyMap(),
                val materialId: String? = null,
                val name: String? = null,
                val contentType: String? = null,
                val sourceType: String? = null,
                val linkTv: String? = null,
                val channel: String? = null,
            ) : Parcelable
        }

        /**
         * A programme, channel or movie the video belongs to.
         */
        @Parcelize
        data class Metadata(
            val id: String,
            val title: String? = null,
        ) : Parcelable

        @Parcelize
        data class Info(
            val id: String? = null,
            val title: String? = null,
            val videoType: String? = null,
            val availability: Int = -1,
            val program: Metadata? = null,
            val channel: Metadata? = null,
            val episode: Episode? = null,
            val markers: List<Marker> = emptyList(),
            val legalTags: List<String> = emptyList(),
            val broadcast: BroadcastInfo? = null,
        ) : Parcelable {

            /**
             * Where an episode stands in its programme.
             */
            @Parcelize
            data class Episode(
                val order: Int? = null,
                val season: Season? = null,
            ) : Parcelable

            @Parcelize
            data class Season(
                val order: Int? = null,
            ) : Parcelable

            interface Broadcast : Parcelable {
                val id: String?
                val technicalFromMs: Long
                val technicalToMs: Long
            }

            @Parcelize
            data class BroadcastInfo(
                override val id: String?,
                override val technicalFromMs: Long,
                override val technicalToMs: Long,
            ) : Broadcast

            /**
             * A part of the video (intro, recap, end credits) the viewer may skip; in seconds.
             */
            @Parcelize
            data class Marker(
                val type: Type?,
                val start: Double,
                val end: Double,
                val skipTo: Double? = null,
            ) : Parcelable {
                /**
                 * Only markers of a known type get a skip button.
                 */
                val isSkippable: Boolean
                    get() = type != null

                enum class Type(val value: String) {
                    INTRO("intro"),
                    RECAP("recap"),
                    END("endCredits");

                    companion object {
                        fun from(value: String): Type? = values().firstOrNull { it.value == value }
                    }
                }
            }
        }
    }
}
