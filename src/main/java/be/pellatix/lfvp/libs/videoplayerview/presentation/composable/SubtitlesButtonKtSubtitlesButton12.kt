/*
 * Supplies the body of the subtitles popup as a composable callback, with classId choosing a
 * mobile or a TV layout. On each composition it reads the shared showPopup state and builds or
 * reuses remembered callbacks that close the popup. It then hands those callbacks, the track sets
 * and the current selections to MobileSubtitlesPopupMenu or TvSubtitlesPopupMenu on
 * EdgeEffectCompat. The mobile path forwards the selection callbacks unchanged, while the TV path
 * wraps them so that a choice also closes the popup.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.core.widget.EdgeEffectCompat

/**
 * The private primary constructor takes classId directly. The two public ones share parameter
 * types but in a different order, so argument order picks the variant: selected subtitle first
 * gives TV, the subtitle set first gives mobile. Swapping those arguments selects the other popup.
 */
class SubtitlesButtonKtSubtitlesButton12 private constructor(
    val classId: Int,
    val selectedSubtitle: PlayerState.Subtitle?,
    val subtitles: Set<PlayerState.Subtitle>,
    val subtitleTtsEnabled: Boolean,
    val audioTracks: Set<PlayerState.AudioTrack>,
    val selectedAudioTrack: PlayerState.AudioTrack?,
    val onPopupMenuDismissed: () -> Unit,
    val onSubtitleSelected: (Any?) -> Unit,
    val onAudioTrackSelected: (Any?) -> Unit,
    val onSubtitleTtsEnabledChanged: (Boolean) -> Unit,
    val showPopup: MutableState<Boolean?>
) : (Composer, Int) -> Unit {

    // TV popup menu content
    constructor(
        selectedSubtitle: PlayerState.Subtitle?,
        subtitles: Set<PlayerState.Subtitle>,
        subtitleTtsEnabled: Boolean,
        audioTracks: Set<PlayerState.AudioTrack>,
        selectedAudioTrack: PlayerState.AudioTrack?,
        onPopupMenuDismissed: () -> Unit,
        onSubtitleSelected: (Any?) -> Unit,
        onAudioTrackSelected: (Any?) -> Unit,
        onSubtitleTtsEnabledChanged: (Boolean) -> Unit,
        showPopup: MutableState<Boolean?>
    ) : this(
        1, selectedSubtitle, subtitles, subtitleTtsEnabled, audioTracks, selectedAudioTrack,
        onPopupMenuDismissed, onSubtitleSelected, onAudioTrackSelected, onSubtitleTtsEnabledChanged, showPopup
    )

    // Mobile popup menu content
    constructor(
        subtitles: Set<PlayerState.Subtitle>,
        selectedSubtitle: PlayerState.Subtitle?,
        subtitleTtsEnabled: Boolean,
        audioTracks: Set<PlayerState.AudioTrack>,
        selectedAudioTrack: PlayerState.AudioTrack?,
        onSubtitleSelected: (Any?) -> Unit,
        onAudioTrackSelected: (Any?) -> Unit,
        onPopupMenuDismissed: () -> Unit,
        onSubtitleTtsEnabledChanged: (Boolean) -> Unit,
        showPopup: MutableState<Boolean?>
    ) : this(
        0, selectedSubtitle, subtitles, subtitleTtsEnabled, audioTracks, selectedAudioTrack,
        onPopupMenuDismissed, onSubtitleSelected, onAudioTrackSelected, onSubtitleTtsEnabledChanged, showPopup
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> {
                val impl = composer as ComposerImpl
                // When the low two bits of changed equal 2 and the composer allows skipping, the
                // arguments count as unchanged, so the group is skipped and the previous output is
                // kept.
                if ((changed and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Trace markers are emitted only while a trace is running; the end marker
                    // after the popup call pairs with this start.
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.SubtitlesButton.<anonymous>.<anonymous> (SubtitlesButton.kt:43)")
                    }
                    val state = showPopup
                    // Reading the state during composition subscribes this body to it, so a change
                    // to showPopup recomposes the popup. The cast requires a non-null value and
                    // throws on null.
                    val booleanValue = state.value as Boolean
                    impl.startReplaceGroup(-1212982673)
                    val dismissedChanged = impl.changed(onPopupMenuDismissed)
                    var rememberedDismiss = impl.rememberedValue()
                    // The dismiss wrapper is rebuilt only when onPopupMenuDismissed differs from
                    // the last composition or nothing is stored yet. Otherwise the popup gets the
                    // same instance across recompositions.
                    if (dismissedChanged || rememberedDismiss == Composer.Empty) {
                        // Id 4 makes the wrapper pass false to the ExecutorCompat helper before
                        // calling onPopupMenuDismissed.
                        rememberedDismiss = SubtitlesButtonKtExternalSyntheticLambda0(onPopupMenuDismissed, state, 4)
                        impl.updateRememberedValue(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as () -> Unit
                    // Closes the group opened above; every startReplaceGroup must be matched by
                    // one end(false) before the popup is called.
                    impl.end(false)
                    // On mobile the selection callbacks reach the popup unwrapped, so choosing a
                    // track does not touch showPopup here.
                    EdgeEffectCompat.MobileSubtitlesPopupMenu(
                        0, impl, selectedAudioTrack, selectedSubtitle, subtitles, audioTracks,
                        onDismiss, onSubtitleSelected, onAudioTrackSelected, onSubtitleTtsEnabledChanged,
                        booleanValue, subtitleTtsEnabled
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
            else -> {
                val impl = composer as ComposerImpl
                if ((changed and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.SubtitlesButton.<anonymous>.<anonymous> (SubtitlesButton.kt:59)")
                    }
                    val state = showPopup
                    val booleanValue = state.value as Boolean
                    impl.startReplaceGroup(-1212968369)
                    val dismissedChanged = impl.changed(onPopupMenuDismissed)
                    var rememberedDismiss = impl.rememberedValue()
                    if (dismissedChanged || rememberedDismiss == Composer.Empty) {
                        // Id 5 acts as id 4 does in the mobile branch: it passes false to the
                        // helper, then calls the dismiss callback.
                        rememberedDismiss = SubtitlesButtonKtExternalSyntheticLambda0(onPopupMenuDismissed, state, 5)
                        impl.updateRememberedValue(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as () -> Unit
                    impl.end(false)
                    // On TV, both selection callbacks are wrapped so that the popup is closed and
                    // its dismissal reported before the choice is forwarded.
                    impl.startReplaceGroup(-1212964593)
                    // Both callbacks are compared because the wrapper captures both; a change to
                    // either one rebuilds it.
                    val subtitleSelectedChanged = impl.changed(onSubtitleSelected) or impl.changed(onPopupMenuDismissed)
                    var rememberedSubtitleSelected = impl.rememberedValue()
                    if (subtitleSelectedChanged || rememberedSubtitleSelected == Composer.Empty) {
                        // Id 0 casts the argument to a nullable Subtitle, so a null choice is
                        // forwarded as it is.
                        rememberedSubtitleSelected =
                            SubtitlesButtonKtSubtitlesButton13ExternalSyntheticLambda1(onSubtitleSelected, state, 0, onPopupMenuDismissed)
                        impl.updateRememberedValue(rememberedSubtitleSelected)
                    }
                    val onSubtitle = rememberedSubtitleSelected as (Any?) -> Unit
                    impl.end(false)
                    impl.startReplaceGroup(-1212960815)
                    val audioTrackSelectedChanged = impl.changed(onAudioTrackSelected) or impl.changed(onPopupMenuDismissed)
                    var rememberedAudioTrackSelected = impl.rememberedValue()
                    if (audioTrackSelectedChanged || rememberedAudioTrackSelected == Composer.Empty) {
                        // Id 2 casts to a non-null AudioTrack, so this callback must never be
                        // called with null.
                        rememberedAudioTrackSelected =
                            SubtitlesButtonKtSubtitlesButton13ExternalSyntheticLambda1(onAudioTrackSelected, state, 2, onPopupMenuDismissed)
                        impl.updateRememberedValue(rememberedAudioTrackSelected)
                    }
                    val onAudioTrack = rememberedAudioTrackSelected as (Any?) -> Unit
                    impl.end(false)
                    // onSubtitleTtsEnabledChanged is the only callback passed through without a
                    // wrapper.
                    EdgeEffectCompat.TvSubtitlesPopupMenu(
                        0, impl, selectedAudioTrack, selectedSubtitle, subtitles, audioTracks,
                        onDismiss, onSubtitle, onAudioTrack, onSubtitleTtsEnabledChanged,
                        booleanValue, subtitleTtsEnabled
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
        }
    }

}
