/*
 * Loads a video for the player view from caller parameters and publishes the result. Each load
 * emits Loading, then Video or NoVideo, on lfvpVideoState, and a failure also sends
 * ShowErrorAction on playerAction. load, retry and the next-episode path all run
 * loadVideoWithCallerParams in viewModelScope, and load and retry cancel the tracked job before
 * starting a new one. The last parameters and state are mirrored in plain fields, so retry, the
 * next-episode path and savedState can read them synchronously. cleanup cancels the job and can
 * also clear that state.
 */
package be.pellatix.lfvp.libs.videoplayerview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import arrow.core.raise.either
import arrow.core.raise.ensureNotNull

import be.pellatix.lfvp.analytics.AnalyticsEvent
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.libs.videoplayerview.api.VideoPlayerViewCallbacks
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerViewAction
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoState
import be.pellatix.lfvp.libs.videoplayerview.interactor.DefaultRememberUserPreferenceInteractor
import be.pellatix.lfvp.libs.videoplayerview.interactor.LoadLfvpVideoInteractor
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState.SeekThumbnail

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import net.pellatix.popcorn.player.Player.Video.Subtitle
import net.pellatix.popcorn.thumbnails.entity.Preview

import timber.log.Timber

class LfvpVideoPlayerViewViewModel(
    private val loadLfvpVideoInteractor: LoadLfvpVideoInteractor,
    private val videoPlayerViewCallbacks: VideoPlayerViewCallbacks,
    private val rememberUserPreferenceInteractor: DefaultRememberUserPreferenceInteractor,
) : ViewModel() {
    /**
     * Job of the load in progress. load and retry cancel the previous job before replacing it.
     */
    private var loadingJob: Job? = null
    /**
     * Last parameters given to load. retry reloads with them, and the next-episode path copies
     * them with a new asset. Null before the first load and after cleanup(true).
     */
    var videoPlayerCallerParams: LfvpVideoPlayerCallerParameters? = null
    /**
     * Readable copy of the last state, starting at NoVideo. lfvpVideoState has no replay, so a
     * collector that subscribes late never receives past states.
     */
    var currentLfvpVideoState: LfvpVideoState = LfvpVideoState.NoVideo
    val lfvpVideoState = MutableSharedFlow<LfvpVideoState>()
    /**
     * Has no replay either: error actions emitted while nothing collects are dropped.
     */
    val playerAction = MutableSharedFlow<LfvpVideoPlayerViewAction>()
    val seekThumbnails = MutableStateFlow<List<SeekThumbnail>>(emptyList())
    val subtitle = MutableStateFlow<Subtitle?>(null)
    val previews = MutableStateFlow<List<Preview>>(emptyList())

    /**
     * Clears thumbnails and subtitle and stores the params before launching, so a retry during
     * this load uses the new params.
     */
    fun load(videoPlayerCallerParams: LfvpVideoPlayerCallerParameters) {
        loadingJob?.cancel()
        seekThumbnails.value = emptyList()
        this@LfvpVideoPlayerViewViewModel.videoPlayerCallerParams = videoPlayerCallerParams
        subtitle.value = null
        loadingJob =
            viewModelScope.launch {
                loadVideoWithCallerParams(videoPlayerCallerParams)
            }
    }

    /**
     * Does nothing before any load or after cleanup(true), because the params are null then.
     * Unlike load, it keeps thumbnails and subtitle and marks the resulting Video as a retry
     * attempt.
     */
    fun retry() {
        // The local copy allows a smart cast, since the var property could change between the
        // check and the use.
        val videoPlayerCallerParams = videoPlayerCallerParams
        if (videoPlayerCallerParams != null) {
            loadingJob?.cancel()
            loadingJob =
                viewModelScope.launch {
                    loadVideoWithCallerParams(videoPlayerCallerParams, retry = true)
                }
        }
    }

    /**
     * Builds the next episode's parameters inside Arrow's either block. Each ensureNotNull
     * short-circuits with a Generic error, which is logged and emitted as ShowErrorAction; on
     * success the parameters go to load. Example: if the playable has no nextPlayable, no event is
     * logged, no position is saved and the error action is sent.
     */
    fun onPlayNextEpisodeClicked(
        position: Double?,
        duration: Double?,
        type: String?,
    ) {
        viewModelScope.launch {
            either<LfvpError.Generic, LfvpVideoPlayerCallerParameters> {
                val currentVideo =
                    ensureNotNull((currentLfvpVideoState as? LfvpVideoState.Video)?.video) {
                        LfvpError.Generic("Cannot play next episode: no current video")
                    }
                val currentVideoParams =
                    ensureNotNull(videoPlayerCallerParams) {
                        LfvpError.Generic("Cannot play next episode: no current caller parameters")
                    }
                val nextPlayable =
                    ensureNotNull(currentVideo.playable?.nextPlayable) {
                        LfvpError.Generic("Cannot play next episode: no next playable")
                    }
                val nextPlayableId =
                    ensureNotNull(nextPlayable.id) {
                        LfvpError.Generic("Cannot play next episode: next playable has no id")
                    }

                // Track the click and store the position reached in the current video
                val currentVideoId = currentVideo.playable?.id
                    ?: (currentVideo as? LfvpVideo.Offline)?.assetId
                // Default extras go in first and screen_name after, so a default extra with that
                // key is overwritten. LinkedHashMap keeps insertion order.
                val analyticsEventTracker = videoPlayerViewCallbacks.analyticsEventTracker
                val analyticsEventFactory = analyticsEventTracker.analyticsEventFactory
                val eventParameters = LinkedHashMap<String, Any?>()
                eventParameters.putAll(
                    analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap(),
                )
                eventParameters["screen_name"] = "player"
                analyticsEventTracker.logEvent(
                    AnalyticsEvent("player_next_episode_button_clicked", eventParameters),
                )
                // The event is logged regardless, but the position is saved only when the id,
                // position, duration and type are all present. toInt truncates, so a position of
                // 12.9 is saved as 12.
                if (currentVideoId != null) {
                    val cpPosition = position?.toInt()
                    val cpDuration = duration?.toInt()
                    if (cpPosition != null && cpDuration != null && type != null) {
                        videoPlayerViewCallbacks.updatePlayerPosition(
                            cpPosition,
                            cpDuration,
                            currentVideoId,
                            type,
                        )
                    }
                }

                // Every other caller parameter carries over; only the asset, now looked up by id,
                // and the image URL change.
                currentVideoParams.copy(
                    asset = LfvpVideoPlayerCallerParameters.Asset.ById(id = nextPlayableId),
                    imageUrl = nextPlayable.imageUrl,
                )
            }
                .fold(
                    ifLeft = { error ->
                        Timber.e(Exception(error.toString()))
                        playerAction.emit(LfvpVideoPlayerViewAction.ShowErrorAction(error))
                    },
                    ifRight = { params -> load(params) },
                )
        }
    }

    /**
     * Emits Loading, then the loaded video, or NoVideo with the error when it can't be loaded.
     */
    private suspend fun loadVideoWithCallerParams(
        videoPlayerCallerParams: LfvpVideoPlayerCallerParameters,
        retry: Boolean = false,
    ) {
        // Loading is emitted before the interactor call, so collectors hold it for the whole wait.
        setLfvpVideoState(LfvpVideoState.Loading)
        // A Left value that is not an LfvpError, including null, is wrapped in Generic using its
        // toString. NoVideo is emitted before the error action.
        loadLfvpVideoInteractor.loadLfvpVideo(videoPlayerCallerParams).fold(
            ifLeft = { error ->
                setLfvpVideoState(LfvpVideoState.NoVideo)
                val lfvpError = error as? LfvpError ?: LfvpError.Generic(error?.toString())
                Timber.e(Exception(lfvpError.toString()))
                playerAction.emit(LfvpVideoPlayerViewAction.ShowErrorAction(lfvpError))
            },
            ifRight = { video -> setLfvpVideoState(LfvpVideoState.Video(video, isRetryAttempt = retry)) },
        )
    }

    /**
     * The field is set before emitting, so it already holds the new state while emit suspends for
     * collectors.
     */
    private suspend fun setLfvpVideoState(state: LfvpVideoState) {
        currentLfvpVideoState = state
        lfvpVideoState.emit(state)
    }

    /**
     * Stops a running load; with resetVideo the view model forgets the video too.
     */
    fun cleanup(resetVideo: Boolean) {
        loadingJob?.cancel()
        // With the job nulled, a later cleanup or load has nothing left to cancel.
        loadingJob = null
        // Without resetVideo, the state and params survive for retry and savedState. A reset
        // changes only the fields and emits nothing on lfvpVideoState.
        if (resetVideo) {
            currentLfvpVideoState = LfvpVideoState.NoVideo
            videoPlayerCallerParams = null
            seekThumbnails.value = emptyList()
            subtitle.value = null
        }
    }

    /**
     * What the view keeps of the view model across a re-creation.
     */
    val savedState: SavedState
        get() = SavedState(currentLfvpVideoState, videoPlayerCallerParams)

    /**
     * Snapshot of the state field and caller params taken when savedState is read. Thumbnails,
     * subtitle and previews are not included.
     */
    data class SavedState(
        val lfvpVideoState: LfvpVideoState,
        val videoPlayerCallerParams: LfvpVideoPlayerCallerParameters?,
    )
}
