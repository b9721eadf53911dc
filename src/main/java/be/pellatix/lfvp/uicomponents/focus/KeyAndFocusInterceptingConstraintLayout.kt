/*
 * Constraint layout that lets registered interceptors consume key events before normal dispatch,
 * playing a navigation sound when they do, and tells focus listeners when a descendant takes
 * focus. Callers fill both public lists, and the layout reads them on every event.
 */
package be.pellatix.lfvp.uicomponents.focus

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.SoundEffectConstants
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import focus.FocusListener
import focus.KeyEventInterceptor

class KeyAndFocusInterceptingConstraintLayout(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    val interceptors = arrayListOf<KeyEventInterceptor>()
    val focusListeners = arrayListOf<FocusListener>()

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        var intercepted = false
        // Once one interceptor returns true, the || short-circuits, so later interceptors are not
        // called for this event.
        for (interceptor in interceptors) {
            intercepted = intercepted || interceptor.intercept(event)
        }
        if (intercepted) {
            // Any intercepted key other than left, up or down, including non-directional keys,
            // plays the right-navigation sound.
            playSoundEffect(
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> SoundEffectConstants.NAVIGATION_LEFT
                    KeyEvent.KEYCODE_DPAD_UP -> SoundEffectConstants.NAVIGATION_UP
                    KeyEvent.KEYCODE_DPAD_DOWN -> SoundEffectConstants.NAVIGATION_DOWN
                    else -> SoundEffectConstants.NAVIGATION_RIGHT
                }
            )
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        // Listeners run after the superclass records the new focus, and only when a focused view
        // is given.
        if (focused != null) {
            focusListeners.forEach {
                it.onFocusRequested()
            }
        }
    }
}
