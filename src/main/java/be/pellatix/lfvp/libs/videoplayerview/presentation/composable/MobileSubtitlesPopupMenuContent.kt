/*
 * Builds the body of the mobile subtitles popup as column content: a subtitles heading, an "off"
 * row and one row per subtitle, then an audio section and a spoken-subtitles toggle, each shown
 * only under its own condition. Every row click calls its selection callback and then hidePopup.
 * One remembered FocusRequester is attached to whichever subtitle row is currently selected, and a
 * LaunchedEffect at the end asks it for focus once the content first enters composition. invoke
 * takes the caller's ColumnScope because the Gap spacers are called on that scope.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.vtmgo.copy.R

// Dropdown content of the mobile subtitles popup menu.
internal class MobileSubtitlesPopupMenuContent(
    private val selectedSubtitle: PlayerState.Subtitle?,
    private val onSubtitleSelected: (subtitle: PlayerState.Subtitle?) -> Unit,
    private val hidePopup: () -> Unit,
    private val subtitles: Set<PlayerState.Subtitle>,
    private val audioTracks: Set<PlayerState.AudioTrack>,
    private val subtitleTtsEnabled: Boolean,
    private val onSubtitleTtsEnabledChanged: (ttsEnabled: Boolean) -> Unit,
    private val selectedAudioTrack: PlayerState.AudioTrack?,
    private val onAudioTrackSelected: (audioTrack: PlayerState.AudioTrack) -> Unit,
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // remember keeps one FocusRequester across recompositions, so the LaunchedEffect below
        // targets the same instance the selected row is bound to.
        val firstItemFocusRequest = remember { FocusRequester() }
        val textStyle = lfvpStyleDictionary.baseTypographyTextBoldMedium
        val textColor = LocalLfvpTextColor.current

        Text(
            text = stringResource(id = R.string.player_subtitles),
            modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
            color = textColor,
            style = textStyle,
        )
        // The off row counts as selected, and takes the focus requester, only when
        // selectedSubtitle is null.
        PopupMenuItem(
            title = stringResource(id = R.string.player_subtitles_off),
            isSelected = selectedSubtitle == null,
            modifier = if (selectedSubtitle == null) Modifier.focusRequester(firstItemFocusRequest) else Modifier,
            contentDescription = stringResource(id = R.string.player_subtitles_off_a11y),
            onClick = remember(onSubtitleSelected, hidePopup) {
                {
                    // The selection is reported before the popup is hidden, so the callback runs
                    // while the menu is still shown.
                    onSubtitleSelected(null)
                    hidePopup()
                }
            },
        )
        subtitles.forEach {
            // Selection is decided by equality with selectedSubtitle; since subtitles is a Set, at
            // most one subtitle row matches, and none does when selectedSubtitle is null.
            val isSelected = it == selectedSubtitle
            // Subtitle rows pass no contentDescription, unlike the off row.
            PopupMenuItem(
                title = it.label,
                isSelected = isSelected,
                modifier = if (isSelected) Modifier.focusRequester(firstItemFocusRequest) else Modifier,
                onClick = remember(onSubtitleSelected, it, hidePopup) {
                    {
                        onSubtitleSelected(it)
                        hidePopup()
                    }
                },
            )
        }
        // The audio section appears only with two or more tracks; with one track there is nothing
        // to choose. Audio rows never get the focus requester.
        if (audioTracks.size > 1) {
            columnScope.Gap(24.dp)
            Text(
                text = stringResource(id = R.string.player_audio),
                modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
                color = LocalLfvpTextColor.current,
                style = lfvpStyleDictionary.baseTypographyTextBoldMedium,
            )
            audioTracks.forEach {
                val isSelected = it == selectedAudioTrack
                PopupMenuItem(
                    title = it.label,
                    isSelected = isSelected,
                    onClick = remember(onAudioTrackSelected, it, hidePopup) {
                        {
                            onAudioTrackSelected(it)
                            hidePopup()
                        }
                    },
                )
            }
        }
        // The divider and the spoken-subtitles toggle are shown only when at least one subtitle
        // exists.
        if (subtitles.isNotEmpty()) {
            columnScope.Gap(12.dp)
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(1.dp)
                    .background(
                        lfvpStyleDictionary.baseColorUiAccent1.getColor(),
                        RectangleShape
                    )
            )
            columnScope.Gap(8.dp)
            // The toggle reports the negation of the current value, e.g. subtitleTtsEnabled true
            // calls onSubtitleTtsEnabledChanged(false). Keying remember on subtitleTtsEnabled
            // rebuilds the lambda when the value changes. Unlike the rows, it does not hide the
            // popup.
            TogglePopupMenuItem(
                title = stringResource(id = R.string.android_player_subtitles_spoken),
                isChecked = subtitleTtsEnabled,
                onCheckChanged = remember(onSubtitleTtsEnabledChanged, subtitleTtsEnabled) {
                    { onSubtitleTtsEnabledChanged(!subtitleTtsEnabled) }
                },
            )
        }

        // Keyed on Unit, this runs once per entry into composition, after the rows above have
        // bound the focus requester.
        LaunchedEffect(Unit) {
            firstItemFocusRequest.requestFocus()
        }
    }
}
