/*
 * Turns input into seek actions, with the state kept in a controller view model shared across
 * calls. On TV, a left or right key press moves the controller's seekProgress fraction down or up
 * by one seek step, reports the new position and restarts a timeout job in the view model scope. A
 * click key ends an active seek or otherwise acts as a click. For mobile, a call seeds
 * seekProgress from the playback position and marks seeking as started.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import android.view.KeyEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.pellatix.lfvp.libs.videoplayerview.util.CLICK_KEYCODES
import be.pellatix.lfvp.libs.videoplayerview.util.LEFT_KEYCODES
import be.pellatix.lfvp.libs.videoplayerview.util.RIGHT_KEYCODES
import be.pellatix.lfvp.libs.videoplayerview.util.isDown
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

// A variant of 0 handles TV key events, any other value starts seeking on a mobile drag.
internal class ContentProgressBarInputLambda(
  private val controllerModel: ViewModel,
  private val playbackPosition: Double,
  private val duration: Double,
  private val variant: Int
) : Function1<Any, Any> {
  override fun invoke(input: Any): Any {
    return when (variant) {
      0 -> {
          val nativeKeyEvent = (input as ComposeKeyEvent).nativeKeyEvent
          // Both casts throw if variant 0 gets anything other than a Compose key event and a
          // TvContentProgressBarController.
          val controller = controllerModel as TvContentProgressBarController
          if (nativeKeyEvent.isDown() && LEFT_KEYCODES.contains(nativeKeyEvent.keyCode)) {
            // Update the state of the Seek Progress Bar
            if (controller.keyDownTimestamp == null) {
              // This is set only on the first press; a held key keeps that first time until a key
              // release clears it.
              controller.keyDownTimestamp = System.currentTimeMillis()
            }
            controller.startSeekingIfNotSeekingAlready(playbackPosition, duration)
            val seekDistance = controller.calculateSeekDistance()
            // The step is the seek distance divided by the duration, clamped at 0. For example,
            // seekProgress 0.5, distance 30 and duration 600 give 0.45 and a seek position of 270.
            controller.seekProgress.floatValue = max(
                    0f,
                    controller.seekProgress.floatValue - (seekDistance / duration).toFloat()
            )
            val seekPosition = controller.seekProgress.floatValue * duration
            controller.onSeekPositionChanged(seekPosition)
            // Cancelling before relaunching leaves only the job from the latest press active.
            controller.stopSeekingAfterTimeoutJob?.cancel()
            controller.stopSeekingAfterTimeoutJob = controller.viewModelScope.launch {
              stopSeekingAfterTimeout(controller, duration)
            }
            true
          } else if (nativeKeyEvent.isDown() && RIGHT_KEYCODES.contains(nativeKeyEvent.keyCode)) {
            // Update the state of the Seek Progress Bar
            if (controller.keyDownTimestamp == null) {
              controller.keyDownTimestamp = System.currentTimeMillis()
            }
            controller.startSeekingIfNotSeekingAlready(playbackPosition, duration)
            val seekDistance = controller.calculateSeekDistance()
            // This is the same step as the left key, capped at 1 so the position never passes the
            // duration.
            controller.seekProgress.floatValue = min(
                    1f,
                    controller.seekProgress.floatValue + (seekDistance / duration).toFloat()
            )
            val seekPosition = controller.seekProgress.floatValue * duration
            controller.onSeekPositionChanged(seekPosition)
            controller.stopSeekingAfterTimeoutJob?.cancel()
            controller.stopSeekingAfterTimeoutJob = controller.viewModelScope.launch {
              stopSeekingAfterTimeout(controller, duration)
            }
            true
          } else if (nativeKeyEvent.isDown() && CLICK_KEYCODES.contains(nativeKeyEvent.keyCode)) {
            if (controller.isSeeking.value) {
              controller.stopSeeking(duration)
            } else {
              controller.onClick()
            }
            true
          } else if (nativeKeyEvent.action == KeyEvent.ACTION_UP) {
            // Any key release, not only the arrow keys, clears the timestamp and is reported as
            // handled.
            controller.keyDownTimestamp = null
            true
          } else {
            false
          }
        }
      else -> {
          val controller = controllerModel as MobileContentProgressBarController
          // These steps match drag start in awaitMobileSeekGestures, but they use the captured
          // playback position rather than one read at call time.
          controller.seekProgress.floatValue = divByOrZero(playbackPosition, duration).toFloat()
          controller.isSeeking.value = true
          controller.onSeekStarted()
          Unit
        }
    }
  }
}
