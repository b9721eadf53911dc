/*
 * Dismisses a pop-up from an input event. For classId 0 the event must be a Compose KeyEvent: only
 * the Back key triggers onDismissRequest and returns true. Any other classId casts to MotionEvent,
 * then always dismisses and consumes it.
 */
package be.pellatix.lfvp.designsystem

import android.view.MotionEvent

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent

class PopUpDismissHandler(
    private val classId: Int,
    private val onDismissRequest: () -> Unit
) : (Any) -> Boolean {

    override fun invoke(event: Any): Boolean {
        return when (classId) {
            0 -> {
                val nativeKeyEvent = (event as KeyEvent).nativeKeyEvent
                if (Key(nativeKeyEvent.keyCode) == Key.Back) {
                    onDismissRequest()
                    true
                } else {
                    false
                }
            }
            else -> {
                (event as MotionEvent).let {
                    onDismissRequest()
                }
                true
            }
        }
    }
}
