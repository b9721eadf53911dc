/*
 * Draws the player's control overlay from a PlayerState snapshot and sends each tap to one of two
 * places. Playback, seeking, track and resolution choices, fullscreen, retry and next episode go
 * to the player view. PlayerControlsController handles how long the controls stay visible. The
 * controller's userInteracted flow, together with the ended, error and paused states, decides
 * whether the overlay shows; the full-size tap target and the loading spinner stay either way.
 * When shown, TopBar, CenterControls and BottomBar sit on a dimmed background, each reading the
 * same state and ControlConfig.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.vtmgo.copy.R as CopyR

/**
 * The player controls over the video: the title bar with the close button, play and pause, the
 * progress bar to seek, the subtitles button (subtitles and audio), the resolutions, mute and fullscreen, the skip marker, the
 * next episode and the player's error with its retry. They show on a tap and hide after the
 * controller's timeout; in NONE mode only a tap target remains.
 */
@Composable
fun FormFactorAwarePlayerControls(
    state: PlayerState,
    listener: LfvpPopcornVideoPlayerView,
    modifier: Modifier,
    controller: PlayerControlsController,
    controlConfig: ControlConfig,
) {
    // Collected from the controller's state flow, so the overlay recomposes whenever that flag
    // changes.
    val userInteracted by controller.userInteracted.collectAsState()
    // NONE mode never shows controls. Otherwise they show after an interaction, or without one
    // when playback has ended, an error is set or content is paused. A pause during an ad does not
    // count, so an ad paused with no tap shows nothing, while a paused episode keeps its controls
    // up.
    val visible = controlConfig.controlMode != ControlMode.NONE &&
        (userInteracted || state.isEnded || state.errorState != null || (state.isPaused && !state.isPlayingAds))
    // The click handler sits on the full-size Box, outside the visibility check, so a tap reaches
    // onControlsClicked even while the controls are hidden or in NONE mode. A null indication
    // means no ripple over the video.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                controller.onControlsClicked()
            },
    ) {
        // Drawn before the visibility check, so the spinner stays centred over the video whether
        // or not the controls show.
        if (state.isLoadingOrBuffering) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
        if (!visible) return@Box
        // SpaceBetween pins the top bar to the top and the bottom bar to the bottom, with the
        // centre controls between them on the 40 % black scrim.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            TopBar(state, controller, controlConfig)
            CenterControls(state, listener, controller, controlConfig, Modifier.align(Alignment.CenterHorizontally))
            BottomBar(state, listener, controller, controlConfig)
        }
    }
}

/**
 * Title and subtitle need both showTopBar and showAssetInformation; a null one is left out. Their
 * column takes weight 1, pushing the close button to the end, and the close button depends only on
 * its own flag.
 */
@Composable
private fun TopBar(state: PlayerState, controller: PlayerControlsController, controlConfig: ControlConfig) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        if (controlConfig.showTopBar && controlConfig.showAssetInformation) {
            Column(modifier = Modifier.weight(1f)) {
                state.title?.let { Text(it, color = Color.White) }
                state.subTitle?.let { Text(it, color = Color.White) }
            }
        }
        if (controlConfig.buttonConfig.showCloseButton) {
            TextButton(onClick = { controller.onBackPressed(hideControlsOnly = false) }) {
                Text(stringResource(CopyR.string.close), color = Color.White)
            }
        }
    }
}

/**
 * An error takes over the whole centre: its message, a retry button only when canRetry, then
 * return@Column. Play, skip marker and next episode therefore never show alongside an error.
 */
@Composable
private fun CenterControls(
    state: PlayerState,
    listener: LfvpPopcornVideoPlayerView,
    controller: PlayerControlsController,
    controlConfig: ControlConfig,
    modifier: Modifier,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        val errorState = state.errorState
        if (errorState != null) {
            Text(errorState.message, color = Color.White)
            if (errorState.canRetry) {
                TextButton(onClick = { listener.onRetryClicked() }) {
                    Text(stringResource(CopyR.string.try_again), color = Color.White)
                }
            }
            return@Column
        }
        if (controlConfig.buttonConfig.showPlaybackControls && !state.isPlayingAds) {
            if (state.isPlaying) {
                TextButton(onClick = {
                    listener.pause()
                    controller.keepControlsVisible()
                }) { Text(stringResource(CopyR.string.player_pause), color = Color.White) }
            } else {
                // After playback has ended the button reads restart and seeks to 0.0 before play;
                // with no player the seek is skipped but play is still called.
                TextButton(onClick = {
                    if (state.isEnded) listener.player?.seekTo(0.0)
                    listener.play()
                    controller.handleUserActivity()
                }) { Text(stringResource(if (state.isEnded) CopyR.string.player_restart else CopyR.string.player_play), color = Color.White) }
            }
        }
        val marker = state.currentMarker
        if (controlConfig.enableSkipMarkers && marker != null && !state.isPlayingAds) {
            TextButton(onClick = { listener.skipCurrentMarker() }) {
                Text(stringResource(marker.text), color = Color.White)
            }
        }
        val nextVideo = state.nextVideoState
        // The label is the next-episode text and the title joined by ": ", or the text alone when
        // the title is null, since listOfNotNull drops it.
        if (controlConfig.enableNextVideoOverview && nextVideo != null && (state.isEnded || marker?.startsNextEpisode == true)) {
            TextButton(onClick = { listener.onNextEpisodeClicked() }) {
                Text(
                    listOfNotNull(stringResource(CopyR.string.player_next_episode), nextVideo.title).joinToString(": "),
                    color = Color.White,
                )
            }
        }
    }
}

@Composable
private fun BottomBar(
    state: PlayerState,
    listener: LfvpPopcornVideoPlayerView,
    controller: PlayerControlsController,
    controlConfig: ControlConfig,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The bar and times need a known duration and are hidden during ads. A drag start tells
        // the player to start seeking, and each drag step marks the controls as shown again. The
        // drag end seeks to the released position.
        if (state.hasDuration && !state.isPlayingAds) {
            ContentProgressBar(
                playbackPosition = state.contentPosition,
                duration = state.contentDuration,
                canSeek = state.capabilities.canSeek,
                onSeekStarted = {
                    listener.player?.startSeeking()
                    controller.onUserInteraction(showing = true)
                },
                onSeekEnded = {
                    listener.player?.seekTo(it)
                    controller.handleUserActivity()
                },
                onSeekProgressChanged = { controller.onUserInteraction(showing = true) },
                onClick = { controller.handleUserActivity() },
                cuePoints = state.cuePoints.orEmpty(),
                seekThumbnails = state.seekThumbnails,
            )
            // For example, 65.4 and 3725.0 give "1:05 / 1:02:05".
            Text("${formatTime(state.contentPosition)} / ${formatTime(state.contentDuration)}", color = Color.White)
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // The button covers both subtitles and audio, so it appears for any subtitle or for a
            // real audio choice; one audio track and no subtitles leaves it out.
            if (state.availableSubtitles.isNotEmpty() || state.availableAudioTracks.size > 1) {
                SubtitlesButton(
                    subtitles = state.availableSubtitles,
                    selectedSubtitle = state.selectedSubtitle,
                    subtitleTtsEnabled = state.subtitleTtsEnabled,
                    audioTracks = state.availableAudioTracks,
                    selectedAudioTrack = state.selectedAudioTrack,
                    onPopupMenuShown = { controller.keepControlsVisible() },
                    onPopupMenuDismissed = { controller.handleUserActivity() },
                    onSubtitleSelected = { listener.onSubtitleSelected(it) },
                    onAudioTrackSelected = { listener.onAudioTrackSelected(it) },
                    onSubtitleTtsEnabledChanged = { listener.onSubtitleTtsEnabledChanged(it) },
                )
            }
            if (state.availableResolutions.size > 1) {
                ResolutionsButton(
                    resolutions = state.availableResolutions,
                    selectedResolution = state.selectedResolution,
                    onPopupMenuShown = { controller.keepControlsVisible() },
                    onPopupMenuDismissed = { controller.handleUserActivity() },
                    onResolutionSelected = { listener.onResolutionSelected(it) },
                )
            }
            // Mute goes to the controller rather than the player view, and the label follows
            // state.isMuted.
            if (controlConfig.buttonConfig.showMuteButton) {
                TextButton(onClick = { controller.onMuteClicked() }) {
                    Text(stringResource(if (state.isMuted) CopyR.string.player_unmute else CopyR.string.player_mute), color = Color.White)
                }
            }
            if (controlConfig.buttonConfig.showFullscreenButton) {
                TextButton(onClick = { listener.onFullscreenClicked() }) {
                    Text(stringResource(if (state.isFullscreen) CopyR.string.player_fullscreen_exit else CopyR.string.player_fullscreen_enter), color = Color.White)
                }
            }
        }
    }
}

/**
 * Seconds as h:mm:ss, or m:ss under an hour.
 */
private fun formatTime(seconds: Double): String {
    // toLong truncates toward zero and negatives clamp to 0: 59.9 gives 59, and -3.0 gives 0.
    val total = seconds.toLong().coerceAtLeast(0)
    val h = total / 3600
    val m = (total % 3600) / 60
    val s = total % 60
    // Minutes are zero-padded only after hours: 3725 splits into 1, 2 and 5 and gives "1:02:05",
    // while 65 gives "1:05".
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
}
