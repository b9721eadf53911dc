/*
 * Tracks whether player controls are shown through userInteracted and hides them again after a
 * timeout. Clicks, mute toggles, playback start and other interactions go through
 * handleUserActivity, which cancels any pending hide and starts a new timer only while a stream is
 * playing without error. keepControlsVisible cancels the timer without restarting it. The
 * controller also shows legal icons for five seconds and restarts thumbnail preloading whenever
 * the seek thumbnails change. Each job field keeps the latest launched coroutine so that later
 * calls can cancel it.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.runtime.mutableStateOf
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.presentation.isTouchExplorationEnabled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class PlayerControlsController(
    private val coroutineScope: CoroutineScope,
    private val context: ContextThemeWrapper,
    private val listener: LfvpPopcornVideoPlayerView,
    private val playerState: () -> PlayerState?,
    private val controlConfig: () -> ControlConfig,
) {
    private var hideControlsAfterTimeoutJob: Job? = null
    private var hideLegalIconsAfterTimeoutJob: Job? = null
    private var preloadThumbnailImagesJob: Job? = null

    /**
     * True while the controls are shown. The hide timer, back presses and playback start set it to
     * false.
     */
    val userInteracted = MutableStateFlow(value = false)
    /**
     * Chooses which timeout the hide timer waits for.
     */
    val initialUserInteractionWasSeek = mutableStateOf(false)
    val showLegalIcons = mutableStateOf(false)

    fun hideControlsAfterTimeout() {
        val uiConfig = controlConfig()

        // With touch exploration on, no hide job is launched, so the controls stay until something
        // else hides them.
        if (context.isTouchExplorationEnabled()) {
            // do not hide ui if talkback is enabled for accessibility
        } else {
            // The previous job is not cancelled here; handleUserActivity cancels it before
            // calling.
            hideControlsAfterTimeoutJob = coroutineScope.launch { hideControlsAfterTimeout(uiConfig) }
        }
    }

    /**
     * Hides the controls once the config's timeout has passed; after a seek the shorter seek
     * timeout applies.
     */
    private suspend fun hideControlsAfterTimeout(config: ControlConfig) {
        delay(
            if (initialUserInteractionWasSeek.value) config.hideControlsAfterSeekTimeoutMs
            else config.hideControlsTimeoutMs,
        )
        userInteracted.value = false
    }

    fun handleUserActivity() {
        hideControlsAfterTimeoutJob?.cancel()
        // A stream paused during ads still gets the hide timer, because the pause rule applies
        // only outside ads.
        playerState().let { state ->
            if (state == null) {
                // lfvpPlayer is not available
            } else if (state.isEnded) {
                // stream is ended, do not hide ui
            } else if (state.isPaused && !state.isPlayingAds) {
                // stream is paused, do not hide ui
            } else if (state.errorState != null) {
                // let user see the visible error, do not hide ui
            } else {
                hideControlsAfterTimeout()
            }
        }
    }

    fun keepControlsVisible() {
        userInteracted.value = true
        hideControlsAfterTimeoutJob?.cancel()
        hideControlsAfterTimeoutJob = null
    }

    internal fun onBackPressed(hideControlsOnly: Boolean) {
        // When the controls are shown and hideControlsOnly is set, back only hides them; otherwise
        // every listener is told to close.
        if (userInteracted.value && hideControlsOnly) {
            userInteracted.value = false
        } else {
            listener.playerViewListeners.forEach { it.onCloseClicked() }
        }
    }

    internal fun onControlsClicked() {
        // Toggles visibility, and only the change to shown starts the hide timer.
        userInteracted.value = !userInteracted.value

        if (userInteracted.value) {
            handleUserActivity()
        }
    }

    internal fun onMuteClicked() {
        // If the player is null, the whole call is skipped; otherwise any state other than muted
        // becomes muted.
        listener.player?.setStreamMuted(listener.player?.isMuted != true)
        listener.playerViewListeners.forEach { it.onMuteButtonClicked() }
        handleUserActivity()
    }

    internal fun onPlaybackStarted() {
        showLegalIconsFor5s()

        if (controlConfig().showControlsOnStart) {
            // Passing false records the first interaction as not a seek, so the normal timeout
            // applies.
            onUserInteraction(showing = false)
        } else {
            hideControlsAfterTimeoutJob?.cancel()
            userInteracted.value = false
        }
    }

    internal fun onUserInteraction(showing: Boolean) {
        if (userInteracted.value.not()) {
            // Only the interaction that first shows the controls sets the flag; later ones while
            // shown keep it.
            initialUserInteractionWasSeek.value = showing
        }
        userInteracted.value = true
        handleUserActivity()
    }

    fun onSeekThumbnailsChanged(seekThumbnails: List<PlayerState.SeekThumbnail>) {
        preloadThumbnailImagesJob?.cancel()
        // Cancelling the old job stops its preloading at its next delay.
        preloadThumbnailImagesJob = coroutineScope.launch { preloadSeekThumbnails(context, seekThumbnails) }
    }

    fun showLegalIconsFor5s() {
        // Cancelling first makes a repeat call restart the full five seconds instead of letting an
        // older job hide the icons early.
        hideLegalIconsAfterTimeoutJob?.cancel()
        showLegalIcons.value = true
        hideLegalIconsAfterTimeoutJob = coroutineScope.launch {
            delay(5.seconds)
            showLegalIcons.value = false
        }
    }
}
