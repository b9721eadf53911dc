package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView

/**
 * How the player controls show: their mode and buttons, which parts of the overlay are on, how
 * long (ms) they stay after the last interaction (and after a seek), and whether they show when
 * playback starts.
 */
data class ControlConfig(
    val controlMode: ControlMode,
    val buttonConfig: LfvpVideoPlayerView.ButtonConfig,
    val showTopBar: Boolean,
    val showAssetInformation: Boolean,
    val enableNextVideoOverview: Boolean,
    val enableSkipMarkers: Boolean,
    val hideControlsTimeoutMs: Long,
    val hideControlsAfterSeekTimeoutMs: Long,
    val showControlsOnStart: Boolean,
)
