/*
 * Holds the popup's state and callbacks as constructor fields and, when invoked as a composable,
 * passes them on to either the mobile or the TV subtitles popup menu. Both branches receive the
 * same tracks, selections and callbacks. expanded is passed as visible. hidePopup goes to
 * hidePopup on mobile and to onPopupMenuDismissed on TV.
 */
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

    @Composable
    operator fun invoke() {
        // isMobile is a constructor value, so an instance always renders the same variant;
        // switching variants requires a new instance.
        if (isMobile) {
            MobileSubtitlesPopupMenu(
                selectedTrack = selectedAudioTrack,
                selectedSubtitle = selectedSubtitle,
                subtitles = subtitles,
                audioTracks = audioTracks,
                hidePopup = hidePopup,
                onSubtitleSelected = onSubtitleSelected,
                onSubtitleTtsEnabledChanged = onSubtitleTtsEnabledChanged,
                onAudioTrackSelected = onAudioTrackSelected,
                ttsEnabled = ttsEnabled,
                visible = expanded,
            )
        } else {
            TvSubtitlesPopupMenu(
                selectedTrack = selectedAudioTrack,
                selectedSubtitle = selectedSubtitle,
                subtitles = subtitles,
                audioTracks = audioTracks,
                onPopupMenuDismissed = hidePopup,
                onSubtitleSelected = onSubtitleSelected,
                onSubtitleTtsEnabledChanged = onSubtitleTtsEnabledChanged,
                onAudioTrackSelected = onAudioTrackSelected,
                ttsEnabled = ttsEnabled,
                visible = expanded,
            )
        }
    }

}
