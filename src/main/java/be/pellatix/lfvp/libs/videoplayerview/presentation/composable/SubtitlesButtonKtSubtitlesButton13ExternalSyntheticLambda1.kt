/*
 * A one-argument selection callback that closes the popup before forwarding the choice. It hands
 * false to the shared flag, directly for id 1 and through a helper on ExecutorCompat otherwise,
 * then calls onPopupMenuDismissed, then passes the cast argument to function. Id 0 takes a
 * nullable Subtitle, id 1 a nullable Resolution, and any other id a non-null AudioTrack.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.MutableState
import androidx.core.os.ExecutorCompat

class SubtitlesButtonKtSubtitlesButton13ExternalSyntheticLambda1(
    val function: (Any?) -> Unit,
    val state: MutableState<Boolean?>,
    val classId: Int,
    val onPopupMenuDismissed: () -> Unit
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (classId) {
            0 -> {
                val subtitle = obj as PlayerState.Subtitle?
                ExecutorCompat.`SubtitlesButton$lambda$5$lambda$2`(state, false)
                onPopupMenuDismissed()
                function.invoke(subtitle)
            }
            1 -> {
                val resolution = obj as PlayerState.Resolution?
                state.value = false
                onPopupMenuDismissed()
                function.invoke(resolution)
            }
            else -> {
                // A null argument throws here, before the flag or the dismiss callback is touched.
                val audioTrack = obj as PlayerState.AudioTrack
                ExecutorCompat.`SubtitlesButton$lambda$5$lambda$2`(state, false)
                onPopupMenuDismissed()
                function.invoke(audioTrack)
            }
        }
    }

}
