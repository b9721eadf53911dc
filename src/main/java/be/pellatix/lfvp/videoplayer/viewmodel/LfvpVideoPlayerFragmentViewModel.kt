/*
 * Runs a video player screen: it holds one view state flow and a shared flow of one-off player
 * actions for the fragment to collect. Player events update both. A video start loads a
 * recommendation after a short delay. Reaching the credits or the end then shows that
 * recommendation, closes the player, or does nothing when a next playable follows. An ad-break
 * flag holds back end handling while ads run, and recommendation buttons open details, toggle my
 * list, or switch the background to the recommended playable.
 */
package be.pellatix.lfvp.videoplayer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.pellatix.lfvp.features.trending.DefaultTrendingCallbacks
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.videoplayer.domain.LfvpPlayerViewState
import be.pellatix.lfvp.videoplayer.domain.PlayerAction
import be.pellatix.lfvp.videoplayer.interactor.DefaultCastAssetInteractor
import be.pellatix.lfvp.videoplayer.interactor.VideoEndedInteractor
import be.pellatix.lfvp.videoplayer.presentation.DefaultLfvpVideoPlayerViewStateMaker
import be.pellatix.lfvp.videoplayer.recommendations.interactors.FetchRecommendationInteractor
import be.pellatix.lfvp.videoplayer.recommendations.interactors.ToggleRecommendationMyListInteractor
import be.pellatix.lfvp.videoplayer.recommendations.interactors.analytics.Variant
import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation
import be.pellatix.vtmgo.common.domain.player.PlayableAsset
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

internal class LfvpVideoPlayerFragmentViewModel(
    initialState: LfvpVideoPlayerCallerParameters,
    private val fetchRecommendationInteractor: FetchRecommendationInteractor,
    private val videoEndedInteractor: VideoEndedInteractor,
    private val castAssetInteractor: DefaultCastAssetInteractor,
    private val toggleRecommendationMyListInteractor: ToggleRecommendationMyListInteractor,
    private val videoPlayerCallbacks: DefaultTrendingCallbacks,
    internal val viewStateMaker: DefaultLfvpVideoPlayerViewStateMaker
) : ViewModel() {

    /**
     * No replay is set, so an action emitted while no collector is subscribed is lost.
     */
    private val _playerAction = MutableSharedFlow<PlayerAction>()
    val playerAction = _playerAction.asSharedFlow()
    /**
     * Starts from the caller's asset id and image URL; the other fields start as null or true.
     */
    internal val _state = MutableStateFlow(
        LfvpPlayerViewState(
            null,
            PlayableAsset(initialState.asset.id, initialState.imageUrl),
            null,
            true,
        )
    )
    /**
     * Written by onVideoStarted and read by onPlayerReachedCreditsOrEnd. If the end is reached
     * before the fetch returns, it is still null and the end handling closes the player, unless a
     * next playable exists.
     */
    private var lastLoadedRecommendation: Recommendation? = null
    /**
     * While true, end and credit events are ignored. onAdBreakStarted sets it and onAdBreakEnded
     * clears it.
     */
    private var playerIsInAdBreak: Boolean = false
    /**
     * Only saveVideoPlayerViewState can set this, so the player view state can be handed back
     * after the view is rebuilt.
     */
    var playerViewSavedState: LfvpPopcornVideoPlayerView.SavedState? = null
        private set


    fun onScreenShown() = videoPlayerCallbacks.onScreenShown()


    fun onAdBreakEnded(lfvpVideo: LfvpVideo?, isAutoPlayEnabled: Boolean) {
        // Cleared before the call below, otherwise onPlayerReachedCreditsOrEnd would skip its
        // work.
        playerIsInAdBreak = false
        if (isAutoPlayEnabled) {
            onPlayerReachedCreditsOrEnd(lfvpVideo)
        }
    }

    fun onCastSessionStarted(
        lfvpVideo: LfvpVideo?,
        videoProgress: Double,
        castContinuationToken: String?
    ) {
        viewModelScope.launch {
            // A null video starts no cast. A null response from the interactor emits no action.
            if (lfvpVideo == null) return@launch
            val castResponse = when (lfvpVideo) {
                is LfvpVideo.Online -> castAssetInteractor.castOnlineVideo(lfvpVideo, videoProgress, castContinuationToken)
                is LfvpVideo.Offline -> castAssetInteractor.castOfflineVideo(lfvpVideo, videoProgress, castContinuationToken)
            }
            castResponse?.let { _playerAction.emit(it) }
        }
    }

    fun onAdBreakStarted() {
        playerIsInAdBreak = true
        // Ads hide any recommendation overlay and bring the player back to full view.
        _state.update {
            it.copy(recoInPlayer = null, isPlayerShown = true)
        }
    }

    fun onVideoPlayerNotReusable() {
        // Wrapped in an Exception so the log keeps a stack trace.
        Timber.w(Exception("Video player not reusable, closing player."))
        viewModelScope.launch {
            _playerAction.emit(PlayerAction.ClosePlayer)
        }
    }

    fun saveVideoPlayerViewState(videoPlayerViewState: LfvpPopcornVideoPlayerView.SavedState?) {
        playerViewSavedState = videoPlayerViewState
    }

    fun onCurrentMarkerChanged(marker: Marker?, player: LfvpVideo?) {
        // Only an end-credits marker counts; a null marker or any other marker is ignored.
        if (marker?.isEndCredits == true) {
            onPlayerReachedCreditsOrEnd(player)
        }
    }


    /**
     * The outcome is picked here rather than by the video ended interactor. With a next playable
     * the result is null and nothing happens. With a playable and a loaded recommendation, the
     * recommendation is shown and reported. In every other case, including a null playable, the
     * player closes.
     */
    fun onPlayerReachedCreditsOrEnd(player: LfvpVideo?) {
        if (!playerIsInAdBreak && player != null) {
            val recommendation: Recommendation? = lastLoadedRecommendation
            val playable = player.playable

            // A following playable takes over, so nothing is shown or closed then
            val result = when {
                playable?.nextPlayable != null -> null
                playable != null && recommendation != null ->
                    VideoEndedInteractor.Result.ShowRecommendation(playable.id, recommendation)
                else -> VideoEndedInteractor.Result.ClosePlayer
            }

            when (result) {
                is VideoEndedInteractor.Result.ClosePlayer ->
                    viewModelScope.launch {
                        _playerAction.emit(PlayerAction.ClosePlayer)
                    }
                is VideoEndedInteractor.Result.ShowRecommendation -> {
                    _state.update {
                        viewStateMaker.showRecommendation(it, result.recommendation, true)
                    }
                    videoPlayerCallbacks.showRecommendationShowing(
                        videoId = result.currentVideoId,
                        recommendation = result.recommendation
                    )
                }
                null -> Unit
            }
        }
    }

    /**
     * Pausing the screen goes through the same state change as a user interaction.
     */
    fun onScreenPaused() = _state.update {
        viewStateMaker.onUserInteracted(it)
    }

    fun onVideoStarted(player: LfvpVideo?) {
        if (player == null) return
        viewModelScope.launch {
            // The fetch starts one second after playback begins. Before that, any recommendation
            // left in the player state is cleared.
            delay(1_000L)
            _state.update {
                it.copy(recoInPlayer = null, isPlayerShown = true)
            }
            val recommendation =
                fetchRecommendationInteractor.fetchRecommendation(player.playable?.id, player.playable?.nextPlayable)
            // Stored even when null, so a recommendation from an earlier video is not shown at
            // this video's end.
            lastLoadedRecommendation = recommendation
            _state.update {
                it.copy(recommendationImageUrl = recommendation?.backgroundImageUrl)
            }
        }
    }


    fun onCurrentRecommendationPlayClicked(recommendation: Recommendation) {
        // Only this path reports the click, as WATCH_NOW. The countdown path below switches
        // playable without a callback.
        videoPlayerCallbacks.onRecommendationClicked(recommendation, Variant.WATCH_NOW)
        transitionToPlayableFromReco(recommendation)
    }

    fun onCurrentRecommendationPlayCountDownFinished(recommendation: Recommendation) =
        transitionToPlayableFromReco(recommendation)

    fun onCurrentRecommendationMoreInfoClicked(recommendation: Recommendation) {
        // Opens the detail page by the recommendation's detailId, not its playableId.
        viewModelScope.launch {
            _playerAction.emit(PlayerAction.OpenDetail(recommendation.detailId))
        }
    }


    fun onCurrentRecommendationMyListButtonClicked(recommendation: Recommendation?) {
        viewModelScope.launch {
            // A null recommendation is logged and leaves the state unchanged.
            if (recommendation == null) {
                Timber.w(Exception("Current recommendation is null, not updating mylist status"))
                return@launch
            }
            // The current isInMyList picks remove or add. The interactor's callback value then
            // rebuilds the shown recommendation through copy, so the view reflects what the
            // interactor reports back.
            if (recommendation.isInMyList) {
                toggleRecommendationMyListInteractor.removeRecommendationFromMyList(recommendation) { isInMyList ->
                    _state.update {
                        viewStateMaker.showRecommendation(it, recommendation.copy(isInMyList = isInMyList), false)
                    }
                }
            } else {
                toggleRecommendationMyListInteractor.addRecommendationToMyList(recommendation) { isInMyList ->
                    _state.update {
                        viewStateMaker.showRecommendation(it, recommendation.copy(isInMyList = isInMyList), false)
                    }
                }
            }
        }
    }

    fun onTinyPlayerClicked() {
        viewModelScope.launch {
            // Clears the recommendation overlay and returns to the full player, as an ad start
            // does.
            _state.update {
                it.copy(recoInPlayer = null, isPlayerShown = true)
            }
        }
    }

    fun transitionToPlayableFromReco(recommendation: Recommendation) {
        viewModelScope.launch {
            // Turns on the dissolve image of the recommendation in view first. If none is shown,
            // recoInPlayer stays null.
            _state.update { lfvpPlayerViewState ->
                lfvpPlayerViewState.copy(
                    recoInPlayer = lfvpPlayerViewState.recoInPlayer?.let { recoInPlayer ->
                        recoInPlayer.copy(
                            recommendationViewState = recoInPlayer.recommendationViewState.copy(
                                isDissolveImageViewVisible = true
                            )
                        )
                    },
                )
            }
            // Gives the dissolve 300 ms before the background asset changes to the
            // recommendation's playable and image, and the player is shown again.
            delay(300)
            _state.update { lfvpPlayerViewState ->
                lfvpPlayerViewState.copy(
                    backgroundAsset = PlayableAsset(recommendation.playableId, recommendation.backgroundImageUrl),
                    isPlayerShown = true,
                )
            }
        }
    }
}
