/*
 * Replays one SubtitlesButton call with the arguments captured at construction. It has the
 * (Composer, Int) shape, so the same button can be composed again from stored values without the
 * caller supplying them.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.core.os.ExecutorCompat

class SubtitlesButtonKtExternalSyntheticLambda1(
    val subtitles: Set<PlayerState.Subtitle>,
    val selectedSubtitle: PlayerState.Subtitle?,
    val subtitleTtsEnabled: Boolean,
    val audioTracks: Set<PlayerState.AudioTrack>,
    val selectedAudioTrack: PlayerState.AudioTrack?,
    val onPopupMenuShown: () -> Unit,
    val onPopupMenuDismissed: () -> Unit,
    val onSubtitleSelected: (Any?) -> Unit,
    val onAudioTrackSelected: (Any?) -> Unit,
    val onSubtitleTtsEnabledChanged: (Boolean) -> Unit,
    changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The cast requires a ComposerImpl; any other Composer implementation throws
        // ClassCastException here.
        val impl = composer as ComposerImpl
        val updateChangedFlags = Updater.updateChangedFlags(1)
        // Arguments keep the order SubtitlesButton expects, with the composer and the derived
        // flags last.
        ExecutorCompat.SubtitlesButton(
            subtitles, selectedSubtitle, subtitleTtsEnabled, audioTracks, selectedAudioTrack,
            onPopupMenuShown, onPopupMenuDismissed, onSubtitleSelected, onAudioTrackSelected,
            onSubtitleTtsEnabledChanged, impl, updateChangedFlags
        )
    }

}
