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
     * With a callback set, B and back key events go only to it and its result is returned, so
     * children never see them. Other keys dispatch normally.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return onBackKeyPressed?.let { callback ->
            when (event.keyCode) {
                // The event action is not checked, so the callback runs for both key-down and
                // key-up.
                KeyEvent.KEYCODE_BUTTON_B,
                KeyEvent.KEYCODE_BACK -> callback.invoke()

                else -> super.dispatchKeyEvent(event)
            }
            // receiver was provided
        } ?: super.dispatchKeyEvent(event) // receiver was null so fallback to default behaviour
    }
}
