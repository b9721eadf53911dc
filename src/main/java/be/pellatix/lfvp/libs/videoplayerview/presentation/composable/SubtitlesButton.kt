package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.vtmgo.copy.R as CopyR

/**
 * The subtitles button of the player controls: opens the subtitles menu (a dropdown on a phone or
 * tablet, the selection dialog on a TV) with the video's subtitles, its audio tracks when there is
 * a choice and the spoken subtitles switch. On a TV a choice also closes the dialog.
 */
@Composable
fun SubtitlesButton(
    subtitles: Set<PlayerState.Subtitle>,
    selectedSubtitle: PlayerState.Subtitle?,
    subtitleTtsEnabled: Boolean,
    audioTracks: Set<PlayerState.AudioTrack>,
    selectedAudioTrack: PlayerState.AudioTrack?,
    onPopupMenuShown: () -> Unit,
    onPopupMenuDismissed: () -> Unit,
    onSubtitleSelected: (PlayerState.Subtitle?) -> Unit,
    onAudioTrackSelected: (PlayerState.AudioTrack) -> Unit,
    onSubtitleTtsEnabledChanged: (Boolean) -> Unit,
) {
    var showPopup by remember { mutableStateOf(false) }
    val isMobile = LocalFormFactor.current != FormFactor.Tv
    Box {
        TextButton(onClick = {
            showPopup = true
            onPopupMenuShown()
        }) { Text(stringResource(CopyR.string.player_subtitles), color = Color.White) }
        SubtitlesPopupMenuLambda(
            isMobile = isMobile,
            ttsEnabled = subtitleTtsEnabled,
            selectedSubtitle = selectedSubtitle,
            subtitles = subtitles,
            expanded = showPopup,
            audioTracks = audioTracks,
            selectedAudioTrack = selectedAudioTrack,
            hidePopup = {
                showPopup = false
                onPopupMenuDismissed()
            },
            onSubtitleSelected = {
                if (!isMobile) {
                    showPopup = false
                    onPopupMenuDismissed()
                }
                onSubtitleSelected(it)
            },
            onSubtitleTtsEnabledChanged = onSubtitleTtsEnabledChanged,
            onAudioTrackSelected = { audioTrack ->
                if (!isMobile) {
                    showPopup = false
                    onPopupMenuDismissed()
                }
                audioTrack?.let(onAudioTrackSelected)
            },
        )()
    }
}
