/*
 * Builds the subtitles menus for both form factors. On phones and tablets a dropdown hands its
 * content to MobileSubtitlesPopupMenuContent. On a TV up to three groups go into
 * TvSelectionDialog: subtitles with an off item, audio tracks when there are at least two, and the
 * spoken-subtitles switch when there are subtitles. Maps from each SelectableItem back to its
 * Subtitle or AudioTrack route the dialog's selection to the right callback. The switch reports
 * through the dialog's separate checked-state callback.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState.AudioTrack
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState.Subtitle
import be.pellatix.vtmgo.copy.R as CopyR

@Composable
fun MobileSubtitlesPopupMenu(
    visible: Boolean,
    subtitles: Set<Subtitle>,
    selectedSubtitle: Subtitle?,
    ttsEnabled: Boolean,
    audioTracks: Set<AudioTrack>,
    selectedTrack: AudioTrack?,
    onSubtitleSelected: (Subtitle?) -> Unit,
    onAudioTrackSelected: (AudioTrack) -> Unit,
    hidePopup: () -> Unit,
    onSubtitleTtsEnabledChanged: (Boolean) -> Unit,
) {
    // The dropdown stays composed and opens with visible; dismissing it calls hidePopup.
    DropdownMenu(
        expanded = visible,
        onDismissRequest = hidePopup,
        modifier = Modifier.padding(horizontal = 16.dp),
    ) {
        // The call returns content that is then invoked on the dropdown's column scope through
        // this.
        MobileSubtitlesPopupMenuContent(
            selectedSubtitle = selectedSubtitle,
            onSubtitleSelected = onSubtitleSelected,
            hidePopup = hidePopup,
            subtitles = subtitles,
            audioTracks = audioTracks,
            subtitleTtsEnabled = ttsEnabled,
            onSubtitleTtsEnabledChanged = onSubtitleTtsEnabledChanged,
            selectedAudioTrack = selectedTrack,
            onAudioTrackSelected = onAudioTrackSelected,
        )(this)
    }
}

@Composable
fun TvSubtitlesPopupMenu(
    visible: Boolean,
    selectedSubtitle: Subtitle?,
    subtitles: Set<Subtitle>,
    ttsEnabled: Boolean,
    audioTracks: Set<AudioTrack>,
    selectedTrack: AudioTrack?,
    onPopupMenuDismissed: () -> Unit,
    onSubtitleSelected: (Subtitle?) -> Unit,
    onAudioTrackSelected: (AudioTrack) -> Unit,
    onSubtitleTtsEnabledChanged: (Boolean) -> Unit,
) {
    // When hidden, the dialog is not composed at all.
    if (visible.not()) return

    // Labels are read up front because stringResource is composable and the remember calculations
    // below are not.
    val subtitlesOff = stringResource(CopyR.string.player_subtitles_off)
    val subtitlesOffTranslationContext = stringResource(CopyR.string.player_subtitles_off)
    val subtitlesTitle = stringResource(CopyR.string.player_subtitles)
    val audioTitle = stringResource(CopyR.string.player_audio)
    val spokenSubtitlesEnabledLabel = stringResource(CopyR.string.android_player_subtitles_spoken)

    // Subtitles section.
    val subTitlesSelectboxItems =
        remember(selectedSubtitle, subtitles) {
            // "Off" options for the selected subtitle.
            val offItem =
                SelectableItem(
                    id = "subtitle_off",
                    label = subtitlesOff,
                    isSelected = selectedSubtitle == null,
                    type = SelectableItem.Type.RadioButton,
                    translationContext = subtitlesOffTranslationContext,
                )

            // "Off" maps to null, so lookups below use containsKey rather than a null check.
            mapOf<SelectableItem, Subtitle?>(offItem to null) +
                subtitles.associateBy {
                    // Each subtitle becomes a radio item with id subtitle_ plus its label, marked
                    // when it equals selectedSubtitle; the map keeps the off item first.
                    SelectableItem(
                        id = "subtitle_${it.label}",
                        label = it.label,
                        isSelected = it == selectedSubtitle,
                        type = SelectableItem.Type.RadioButton,
                        translationContext = it.label,
                    )
                }
        }

    // Audio tracks section.
    val audioTracksSelectboxItems =
        remember(selectedTrack, audioTracks) {
            // The audio section is only offered when there is more than one track to choose from.
            if (audioTracks.size > 1) {
                // Tracks keep their set's order, with ids made of audio_track_ and the track id.
                audioTracks.associateBy {
                    SelectableItem(
                        id = "audio_track_${it.id}",
                        label = it.label,
                        isSelected = it == selectedTrack,
                        type = SelectableItem.Type.RadioButton,
                        translationContext = it.label,
                    )
                }
            } else {
                // Null drops the audio group from the groups list and makes the audio check in
                // onSelected false.
                null
            }
        }

    // Spoken subtitles section.
    val spokenSubtitlesSelectboxItems = remember(subtitles, ttsEnabled) {
        // isSelected carries the current ttsEnabled value, so the switch opens in that state.
        val spokenSubtitlesSelectboxItem =
            SelectableItem(
                id = "subtitle_tts",
                label = spokenSubtitlesEnabledLabel,
                isSelected = ttsEnabled,
                type = SelectableItem.Type.Switch,
                translationContext = spokenSubtitlesEnabledLabel,
            )

        // The group has no title, so the switch stands on its own below the other sections.
        val group =
            SelectableItemGroup(
                title = null,
                items = listOf(spokenSubtitlesSelectboxItem),
            )
        // The spoken-subtitles switch only appears when there are subtitles.
        if (subtitles.isEmpty()) null else group
    }

    // Harnas all sections in the popup dialogue.
    val groups =
        remember(subTitlesSelectboxItems, audioTracksSelectboxItems, spokenSubtitlesSelectboxItems) {
            // The subtitles group is always present, even if only with its off item.
            val selectedSubtitles =
                SelectableItemGroup(
                    title = subtitlesTitle,
                    items = subTitlesSelectboxItems.keys.toList(),
                )
            val selectedAudioTracks =
                audioTracksSelectboxItems?.let {
                    SelectableItemGroup(
                        title = audioTitle,
                        items = it.keys.toList(),
                    )
                }

            // listOfNotNull drops absent sections: with no subtitles and two audio tracks, the
            // dialog holds subtitles (just off) and audio, without the switch.
            listOfNotNull(
                selectedSubtitles,
                selectedAudioTracks,
                spokenSubtitlesSelectboxItems,
            )
        }

    // Radio choices go to onSelected and switch flips go to the last callback. The switch item is
    // in neither map, so onSelected ignores it, and only the checked state reaches
    // onSubtitleTtsEnabledChanged.
    TvSelectionDialog(
        groups = groups,
        onDismiss = { onPopupMenuDismissed() },
        onSelected = {
            // Check what was selected and handle this differently.
            // Subtitles.
            if (subTitlesSelectboxItems.containsKey(it)) {
                // containsKey is needed because the off item's value is null; for it
                // onSubtitleSelected receives null, meaning subtitles off.
                onSubtitleSelected(subTitlesSelectboxItems[it])
                return@TvSelectionDialog
            }

            // Audio tracks.
            if (audioTracksSelectboxItems?.containsKey(it) == true) {
                // Values in this map are never null, so the non-null assertion holds.
                onAudioTrackSelected(audioTracksSelectboxItems[it]!!)
                return@TvSelectionDialog
            }
        },
        { _, isChecked -> onSubtitleTtsEnabledChanged(isChecked) },
    )
}
