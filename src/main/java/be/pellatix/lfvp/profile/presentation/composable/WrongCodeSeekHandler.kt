/*
 * Tap handler for a pointer-input area that does nothing while isLocked is true. Otherwise it
 * seeks the player backward for taps in the left 40% of the area's width and forward for taps in
 * the right 40%, leaving the middle 20% inert. Each seek also reports a user interaction to the
 * controller and updates the shared ripple direction and count.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.SeekRippleDirection

class WrongCodeSeekHandler(
    val node: PointerInputScope,
    val view: LfvpPopcornVideoPlayerView,
    val controller: PlayerControlsController,
    val isLocked: MutableState<Boolean>,
    val rippleDirection: MutableState<SeekRippleDirection?>,
    val rippleCount: MutableIntState,
) : (Offset) -> Unit
{
    override fun invoke(offset: Offset) {
        if (!isLocked.value) {
            val width = node.size.width
            val tapX = offset.x
            // Tap position as a fraction of the width: with width 1000, x 300 gives 0.3
            // (backward), x 500 gives 0.5 (nothing) and x 700 gives 0.7 (forward).
            val tapRatio = tapX / width

            when {
                tapRatio < 0.4f -> {
                    view.seekBackward()
                    controller.onUserInteraction(false)
                    rippleDirection.value = SeekRippleDirection.BACKWARD
                    // The count increases on every seek, so repeated taps in the same direction
                    // still change the state.
                    rippleCount.intValue += 1
                }

                tapRatio > 0.6f -> {
                    view.seekForward()
                    controller.onUserInteraction(false)
                    rippleDirection.value = SeekRippleDirection.FORWARD
                    rippleCount.intValue += 1
                }
            }
        }
    }
}
