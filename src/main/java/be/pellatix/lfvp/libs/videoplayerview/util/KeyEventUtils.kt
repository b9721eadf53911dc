/*
 * Groups Android key codes into arrays that player controls can match key presses against. It also
 * adds a check for the press phase of a key event, and a composable that hands focus elsewhere
 * when a focused element leaves the composition.
 */
package be.pellatix.lfvp.libs.videoplayerview.util

import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_ENTER
import android.view.KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
import android.view.KeyEvent.KEYCODE_MEDIA_PAUSE
import android.view.KeyEvent.KEYCODE_MEDIA_PLAY
import android.view.KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
import android.view.KeyEvent.KEYCODE_MEDIA_REWIND
import android.view.KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD
import android.view.KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD
import android.view.KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD
import android.view.KeyEvent.KEYCODE_MEDIA_STEP_FORWARD
import android.view.KeyEvent.KEYCODE_NUMPAD_ENTER
import android.view.KeyEvent.KEYCODE_VOLUME_DOWN
import android.view.KeyEvent.KEYCODE_VOLUME_MUTE
import android.view.KeyEvent.KEYCODE_VOLUME_UP

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

/**
 * Left and right also hold media rewind, fast-forward and skip keys, so those media keys match the
 * same array as the D-pad arrows. Rewind and skip backward therefore appear both here and in
 * SEEK_BACKWARD_KEYCODES.
 */
val LEFT_KEYCODES = arrayOf(KEYCODE_DPAD_LEFT, KEYCODE_MEDIA_REWIND, KEYCODE_MEDIA_SKIP_BACKWARD)
val RIGHT_KEYCODES = arrayOf(KEYCODE_DPAD_RIGHT, KEYCODE_MEDIA_FAST_FORWARD, KEYCODE_MEDIA_SKIP_FORWARD)

val CLICK_KEYCODES =
    arrayOf(
        KEYCODE_ENTER,
        KEYCODE_NUMPAD_ENTER,
        KEYCODE_DPAD_CENTER,
    )

val VOLUME_KEYCODES =
    arrayOf(
        KEYCODE_VOLUME_UP,   // Toenemen
        KEYCODE_VOLUME_DOWN, // Verminderen
        KEYCODE_VOLUME_MUTE, // Dempen
    )

val PLAY_PAUSE_KEYCODES =
    arrayOf(
        KEYCODE_MEDIA_PLAY,
        KEYCODE_MEDIA_PAUSE,
        KEYCODE_MEDIA_PLAY_PAUSE,
    )

val SEEK_FORWARD_KEYCODES =
    arrayOf(
        KEYCODE_MEDIA_SKIP_FORWARD,
        KEYCODE_MEDIA_STEP_FORWARD,
        KEYCODE_MEDIA_FAST_FORWARD,
    )

val SEEK_BACKWARD_KEYCODES =
    arrayOf(
        KEYCODE_MEDIA_SKIP_BACKWARD,
        KEYCODE_MEDIA_STEP_BACKWARD,
        KEYCODE_MEDIA_REWIND,
    )

/**
 * True only for ACTION_DOWN and false for ACTION_UP, so a handler that checks it reacts once per
 * press and not again on release.
 */
fun KeyEvent.isDown(): Boolean = action == KeyEvent.ACTION_DOWN

/**
 * If the composable is currently focused, and is being disposed, move the focus to [targetFocusRequester].
 */
@Composable
fun MoveFocusOnDisposeWhileFocused(
    isComposableFocused: () -> Boolean,
    targetFocusRequester: () -> Unit,
) {
    // Keying the effect on Unit sets it up once, so onDispose runs only when the composable leaves
    // the composition, not on recomposition.
    DisposableEffect(Unit) {
        onDispose {
            // Focus is checked at disposal time. Both lambdas are the ones captured on first
            // composition, and later arguments are not seen.
            if (isComposableFocused()) {
                targetFocusRequester()
            }
        }
    }
}
