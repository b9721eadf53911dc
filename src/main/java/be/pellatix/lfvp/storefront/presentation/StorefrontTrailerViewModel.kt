/*
 * Keeps the trailer's state in one StateFlow that the storefront's composables collect: the player
 * parameters of the trailer to show, its playback state and where the player sits. playTrailer
 * either loads a new trailer in the Loading state or only moves the one already loaded, and
 * stopTrailer clears it. The mute choice is stored in the repository, so the next trailer starts
 * with it.
 */
package be.pellatix.lfvp.storefront.presentation

import androidx.lifecycle.ViewModel
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.storefront.domain.StorefrontTrailerRepository
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontTrailerViewState
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontTrailerViewState.PlayerPosition
import be.pellatix.lfvp.storefront.presentation.domain.TrailerPlaybackState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The storefront's trailer: the trailer of the hero teaser in focus plays (only when
 * [autoplayEnabled]), starting muted as the viewer last chose, until focus leaves it.
 */
class StorefrontTrailerViewModel(
    val storefrontId: String,
    private val autoplayEnabled: Boolean,
    val storefrontTrailerRepository: StorefrontTrailerRepository,
) : ViewModel() {
    val _viewState = MutableStateFlow(StorefrontTrailerViewState(null, TrailerPlaybackState.None, PlayerPosition.TOP_RIGHT))
    val viewState: StateFlow<StorefrontTrailerViewState> = _viewState.asStateFlow()

    fun playTrailer(trailerId: String?, position: PlayerPosition) {
        // When autoplay is off, or the teaser has no trailer id, the trailer is cleared instead of
        // loaded.
        if (!autoplayEnabled || trailerId == null) return stopTrailer()
        _viewState.update { state ->
            if (state.playerCallerParameters?.asset?.id == trailerId) {
                // The trailer id matches the loaded one, so only the position moves: the player is
                // not reloaded and the playback state stays as it was.
                state.copy(playerPosition = position)
            } else {
                StorefrontTrailerViewState(
                    LfvpVideoPlayerCallerParameters(
                        LfvpVideoPlayerCallerParameters.Asset.ById(trailerId),
                        screenName = storefrontId,
                        startMuted = storefrontTrailerRepository.isMuted,
                        bufferingConfiguration = LfvpVideoPlayerCallerParameters.BufferingConfiguration.FAST_START,
                    ),
                    TrailerPlaybackState.Loading,
                    position,
                )
            }
        }
    }

    fun stopTrailer() {
        _viewState.update { it.copy(playerCallerParameters = null, playbackState = TrailerPlaybackState.None) }
    }

    /**
     * The player stopped (an error, a pause, its release): the trailer hides until it plays again.
     */
    fun onPlaybackStopped() {
        _viewState.update { it.copy(playbackState = TrailerPlaybackState.None) }
    }

    fun setTrailerMuted(muted: Boolean) {
        // The choice is stored first, so a trailer loaded later starts with it. The shown state
        // changes only while playing, because Loading and None carry no mute flag.
        storefrontTrailerRepository.setMuted(muted)
        _viewState.update { state ->
            if (state.playbackState is TrailerPlaybackState.Playing) state.copy(playbackState = TrailerPlaybackState.Playing(muted)) else state
        }
    }
}
