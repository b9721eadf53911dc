package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * The seek state of the touch progress bar: the seek position as a fraction of the duration while
 * a drag lasts; the drag's end seeks there.
 */
class MobileContentProgressBarController(
    val onSeekEnded: (seekPositionMs: Double) -> Unit,
    val onSeekPositionChanged: (seekPositionMs: Double) -> Unit,
    val onSeekStarted: () -> Unit,
    val onClick: () -> Unit
) : ViewModel() {
    val seekProgress: MutableFloatState = mutableFloatStateOf(0f)
    val isSeeking: MutableState<Boolean> = mutableStateOf(false)

    fun stopSeeking(durationMs: Double) {
        isSeeking.value = false
        onSeekEnded(seekProgress.floatValue * durationMs)
    }
}
