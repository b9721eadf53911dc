package be.pellatix.lfvp.storefront.presentation.composables

import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView.Listener
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView.SeekCapabilities
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView.VideoState
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker
import be.pellatix.lfvp.storefront.presentation.domain.TrailerPlaybackState.Completed
import be.pellatix.lfvp.storefront.presentation.domain.TrailerPlaybackState.Playing

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.update

import net.pellatix.popcorn.exception.PopcornException

/**
 * Helper class that encapsulates listening to a LFVP player's state changes.
 * It also provides a way of controlling a LFVP player through the [_events] flow.
 */
class StorefrontVideoPlayerController : Listener {

  /**
   * A [SharedFlow] with [PlayerEvent]s to control a LFVP player.
   */
  val _events = MutableSharedFlow<PlayerEvent>()

  /**
   * The current video that is being played by the LFVP player.
   */
  var video: LfvpVideo? = null

  val listeners = mutableListOf<StorefrontTrailerListener>()

  /**
   * Adds a listener that gets notified on state changes and subsequently takes action on that.
   */
  fun addListener(listener: StorefrontTrailerListener) {
    // Nothing removes listeners, and adding the same one twice notifies it twice.
    listeners.add(listener)
  }

  override fun onControlsFocused() {}

  override fun onControlsVisibilityChanged(isVisible: Boolean) {}

  override fun onSeekCapabilitiesChanged(seekCapabilities: SeekCapabilities) {}

  override fun onCurrentMarkerChanged(marker: Marker?) {}

  override fun onAdBreakStarted() {}

  override fun onAdBreakEnded() {}

  override fun onAvailableTracksChanged() {}

  override fun onCloseClicked() {}

  override fun onFullscreenToggleClicked(isFullscreenEnabled: Boolean) {}

  override fun onMuteButtonClicked() {}

  override fun onLfvpError(lfvpError: LfvpError) {
    // The video passed here is null until onLfvpVideoChanged has reported one.
    listeners.forEach { it.onPlaybackStopped(video) }
  }

  override fun onLfvpVideoChanged(video: LfvpVideo?) {
    this.video = video
  }

  override fun onRenderedFirstFrame() {
    listeners.forEach {
      val model = it.trailerController
      // StateFlow update may run this lambda more than once under contention, re-reading the
      // preference each time.
      model._viewState.update { currentState ->
        // Teasers start muted unless the user preference says otherwise
        val storefrontTrailerRepository = model.storefrontTrailerRepository
        // When the key is absent, the initial mute flag falls back to
        // storefrontTrailerRepository.mutedByDefault.
        val initiallyMuted = storefrontTrailerRepository.preferences
          .getBoolean("MUTE_PLAYERS_IN_STOREFRONT_TEASERS", storefrontTrailerRepository.mutedByDefault)
        currentState.copy(playbackState = Playing(initiallyMuted))
      }
    }
  }

  override fun onPlaybackException(exception: PopcornException) {
    listeners.forEach { it.onPlaybackStopped(video) }
  }

  override fun onVideoStateChanged(videoState: VideoState) {
    when (videoState) {
      // Completion only moves the view state to Completed and does not call onPlaybackStopped.
      // States other than these two are ignored.
      VideoState.COMPLETED -> listeners.forEach { listener ->
        listener.trailerController._viewState.update { currentState ->
          currentState.copy(playbackState = Completed)
        }
      }
      // A pause counts as a stop for listeners.
      VideoState.PAUSED -> listeners.forEach { it.onPlaybackStopped(video) }
      else -> return
    }
  }

  override fun onVideoPlayerNotReusable() {
    listeners.forEach { it.onPlaybackStopped(video) }
  }

  override fun onVideoPlayerReleasedForReuse() {
    listeners.forEach { it.onPlaybackStopped(video) }
  }

  suspend fun pauseOrCleanUp() {
    // Listeners see the stop before the player is asked to pause.
    listeners.forEach { it.onPlaybackStopped(video) }
    // With no replay or buffer, emit suspends until every current collector takes the event, and
    // the event is dropped if none is collecting.
    _events.emit(PlayerEvent.PauseOrCleanUp)
  }

  suspend fun play(videoPlayerCallerParameters: LfvpVideoPlayerCallerParameters) {
    _events.emit(PlayerEvent.Play(videoPlayerCallerParameters))
  }

  suspend fun setMuted(mute: Boolean) {
    _events.emit(PlayerEvent.SetMuted(mute))
  }
}
