package be.pellatix.lfvp.live.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.live.domain.LinearChannel
import be.pellatix.lfvp.live.domain.LiveAction
import be.pellatix.lfvp.live.interactor.DefaultGetLiveChannelsInteractor
import be.pellatix.lfvp.live.presentation.viewstate.LiveViewState
import kotlinx.coroutines.launch

/**
 * The live screen: the channels with their guide, the channel that plays (the one the screen was
 * opened for, else the first) and the player's state on that channel's row.
 */
internal class LiveViewModel(
    private val channelSeoKey: String?,
    private val viewStateMaker: LiveViewStateMaker,
    private val getLiveChannelsInteractor: DefaultGetLiveChannelsInteractor,
) : ViewModel() {

    private val _viewState = MutableLiveData<LiveViewState>()
    val viewState: LiveData<LiveViewState> = _viewState

    private val _action = MutableLiveData<LiveAction>()
    val action: LiveData<LiveAction> = _action

    private var selectedSeoKey: String? = channelSeoKey
    private var isPlaying = false
    private var canSeekToStart = false
    private var canSeekToLive = false
    private var canChangeResolution = false
    private var isCasting = false
    private var hasLoaded = false

    /**
     * The first showing loads the channels and starts the selected one; later showings only start
     * it again.
     */
    fun onScreenShown() {
        if (hasLoaded) {
            selectedChannel()?.let { play(it) }
        } else {
            load(startPlayback = true)
        }
    }

    /** Fetches the guide again; the playing channel goes on playing. */
    fun reload() = load(startPlayback = false)

    private fun load(startPlayback: Boolean) {
        viewModelScope.launch {
            getLiveChannelsInteractor()
                .onLeft { _action.value = LiveAction.HandleError(it) }
                .onRight { page ->
                    hasLoaded = true
                    val channels = page.linearChannels
                    // An unknown channel key falls back to the first channel.
                    if (channels.none { it.seoKey == selectedSeoKey }) selectedSeoKey = channels.firstOrNull()?.seoKey
                    publish()
                    page.marketingOverlay?.let { _action.value = LiveAction.ShowMarketingOverlay(it) }
                    if (startPlayback) selectedChannel()?.let { play(it) }
                }
        }
    }

    fun onChannelClicked(channel: LinearChannel) {
        selectedSeoKey = channel.seoKey
        isPlaying = false
        publish()
        play(channel)
    }

    /** The selected channel's play/pause button: pauses while it plays, else plays. */
    fun onPlayPauseClicked(channel: LinearChannel) {
        if (channel.seoKey != selectedSeoKey) return onChannelClicked(channel)
        _action.value = if (isPlaying) LiveAction.PauseCurrentVideo else LiveAction.PlayCurrentVideo
    }

    fun onPlayerStatusChanged(isPlaying: Boolean, canSeekToVodStart: Boolean, canSeekToLive: Boolean, canChangeResolution: Boolean) {
        this.isPlaying = isPlaying
        this.canSeekToStart = canSeekToVodStart
        this.canSeekToLive = canSeekToLive
        this.canChangeResolution = canChangeResolution
        publish()
    }

    fun onSeekCapabilitiesChanged(isPlaying: Boolean, canSeekToVodStart: Boolean, canSeekToLive: Boolean, canChangeResolution: Boolean) =
        onPlayerStatusChanged(isPlaying, canSeekToVodStart, canSeekToLive, canChangeResolution)

    /** Leaving the screen stops the player; a configuration change keeps it. */
    /** The player's tracks changed, so whether its resolution can change may have too. */
    fun onAvailableTracksChanged(canChangeResolution: Boolean) {
        this.canChangeResolution = canChangeResolution
        publish()
    }

    fun onPause(isChangingConfigurations: Boolean) {
        if (!isChangingConfigurations) {
            isPlaying = false
            _action.value = LiveAction.StopCurrentVideo
        }
    }

    /** While casting, the channel plays on the receiver, not here. */
    fun onCastSessionStarted() {
        isCasting = true
        isPlaying = false
        _action.value = LiveAction.StopCurrentVideo
        publish()
    }

    fun onCastSessionEnded() {
        isCasting = false
        publish()
        selectedChannel()?.let { play(it) }
    }

    private fun selectedChannel(): LinearChannel? =
        getLiveChannelsInteractor.cachedChannels.firstOrNull { it.seoKey == selectedSeoKey }

    private fun play(channel: LinearChannel) {
        if (isCasting) return
        _action.value = LiveAction.PlayChannel(
            LfvpVideoPlayerCallerParameters(
                LfvpVideoPlayerCallerParameters.Asset.Playable(channel.channelId, channel.playerToken),
                screenName = "live",
            ),
        )
    }

    private fun publish() {
        _viewState.value = viewStateMaker.makeViewState(
            selectedSeoKey,
            getLiveChannelsInteractor.cachedChannels,
            isPlaying,
            canSeekToStart,
            canSeekToLive,
            null,
            canChangeResolution,
        ).copy(playerVisible = !isCasting)
    }
}
