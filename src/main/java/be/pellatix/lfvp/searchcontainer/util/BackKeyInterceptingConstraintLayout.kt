package be.pellatix.lfvp.searchcontainer.util

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout that intercepts back key press events.
 * The layout is used to intercept the "B" button or KEYCODE_BACK
 */
class BackKeyInterceptingConstraintLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    var onBackKeyPressed: (() -> Boolean)? = null // return true to indicate that you've managed the event

    /**
     * With a callback set, a B or back press goes only to it, on key-up, and its result is
     * returned, so children never see them. Other keys dispatch normally.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return onBackKeyPressed?.let { callback ->
            when (event.keyCode) {
                // The callback runs once per press, on key-up; the key-down is left unhandled, so
                // a press the callback does not manage still reaches the default back handling.
                KeyEvent.KEYCODE_BUTTON_B,
                KeyEvent.KEYCODE_BACK -> if (event.action == KeyEvent.ACTION_UP) callback.invoke() else false

                else -> super.dispatchKeyEvent(event)
            }
            // receiver was provided
        } ?: super.dispatchKeyEvent(event) // receiver was null so fallback to default behaviour
    }
}
