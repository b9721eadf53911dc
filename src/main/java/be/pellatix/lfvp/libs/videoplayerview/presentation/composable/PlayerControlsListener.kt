/*
 * Callbacks for the controls' choices; the popup menus in this package pass null for subtitles off
 * and for automatic resolution.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

/**
 * What the player controls ask of the player view.
 */
interface PlayerControlsListener {
    fun onFullscreenClicked()
    fun onNextEpisodeClicked()
    fun skipCurrentMarker()
    fun onRetryClicked()
    fun onSubtitleSelected(subtitle: PlayerState.Subtitle?)
    fun onAudioTrackSelected(audioTrack: PlayerState.AudioTrack)
    fun onResolutionSelected(resolution: PlayerState.Resolution?)
    fun onSubtitleTtsEnabledChanged(ttsEnabled: Boolean)
}
