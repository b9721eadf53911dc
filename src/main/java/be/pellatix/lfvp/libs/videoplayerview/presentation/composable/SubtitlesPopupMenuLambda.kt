package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.Composable

// Recomposes the subtitles popup menu; isMobile selects the mobile or the TV variant.
internal class SubtitlesPopupMenuLambda(
    private val isMobile: Boolean,
    private val ttsEnabled: Boolean,
    private val selectedSubtitle: PlayerState.Subtitle?,
    private val subtitles: Set<PlayerState.Subtitle>,
    private val expanded: Boolean,
    private val audioTracks: Set<PlayerState.AudioTrack>,
    private val selectedAudioTrack: PlayerState.AudioTrack?,
    private val hidePopup: () -> Unit,
    private val onSubtitleSelected: (subtitle: PlayerState.Subtitle?) -> Unit,
    private val onSubtitleTtsEnabledChanged: (ttsEnabled: Boolean) -> Unit,
    private val onAudioTrackSelected: (audioTrack: PlayerState.AudioTrack?) -> Unit,
) {

    /**
     * Holding every value as a field lets an instance be passed wherever a no-argument composable
     * lambda is expected.
     */
    @Composable
    operator fun invoke() {
        // Both variants take the same positional arguments in the same order. ttsEnabled and
        // expanded are both Boolean, and several callbacks share shapes, so a swapped order would
        // still compile.
        if (isMobile) {
            MobileSubtitlesPopupMenu(
                selectedAudioTrack,
                selectedSubtitle,
                subtitles,
                audioTracks,
                hidePopup,
                onSubtitleSelected,
                onSubtitleTtsEnabledChanged,
                onAudioTrackSelected,
                ttsEnabled,
                expanded,
            )
        } else {
            TvSubtitlesPopupMenu(
                selectedAudioTrack,
                selectedSubtitle,
                subtitles,
                audioTracks,
                hidePopup,
                onSubtitleSelected,
                onSubtitleTtsEnabledChanged,
                onAudioTrackSelected,
                ttsEnabled,
                expanded,
            )
        }
    }

}
