package be.pellatix.lfvp.videoplayer.presentation

import android.view.MotionEvent

import androidx.compose.ui.input.key.KeyEvent

/** Registers a key event as user interaction without consuming it. */
fun LfvpVideoPlayerInteractionKeyHandler(fragment: LfvpVideoPlayerFragment, event: KeyEvent): Boolean {
    onUserInteracted(fragment)
    // False lets the event reach other handlers.
    return false
}

/** Registers a touch event as user interaction without consuming it. */
fun LfvpVideoPlayerInteractionUserTouchHandler(fragment: LfvpVideoPlayerFragment, motionEvent: MotionEvent): Boolean {
    onUserInteracted(fragment)
    return false
}

private fun onUserInteracted(fragment: LfvpVideoPlayerFragment) {
    val viewModel = fragment.viewModel
    // Retries until the state did not change between read and write, so a concurrent update is not
    // lost; onUserInteracted may run more than once.
    do {
        val state = viewModel._state.value
    } while (!viewModel._state.compareAndSet(state, viewModel.viewStateMaker.onUserInteracted(state)))
}
