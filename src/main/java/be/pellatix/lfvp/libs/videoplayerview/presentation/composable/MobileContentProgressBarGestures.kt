/*
 * Drives mobile seeking from horizontal drags. A drag start seeds the controller's seekProgress
 * from the playback position read at that moment and marks seeking as started. Each drag movement
 * goes to the handler built by onSeekDrag, and a drag end stops seeking.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.awaitMobileSeekGestures(
  controller: MobileContentProgressBarController,
  playbackPosition: () -> Double,
  duration: Double
) {
  detectHorizontalDragGestures(
    onDragStart = {
      controller.seekProgress.floatValue = divByOrZero(playbackPosition(), duration).toFloat()
      controller.isSeeking.value = true
      controller.onSeekStarted()
    },
    onDragEnd = {
      controller.stopSeeking(duration)
    },
    onHorizontalDrag = onSeekDrag(this, controller, duration)
  )
}
