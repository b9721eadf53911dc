/*
 * Lets registered interceptors consume key events before normal view dispatch, playing a
 * navigation sound when one does, and tells registered listeners which descendant view has just
 * taken focus.
 */
package be.pellatix.lfvp.details.utils

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.SoundEffectConstants
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import input.FocusListener
import input.KeyInterceptor

/**
 * The KeyAndFocusInterceptingConstraintLayout allows you to add [KeyInterceptor]s
 * which will intercept key events, and [FocusListener]s which are told about the focused child.
 */
class KeyAndFocusInterceptingConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val interceptors = mutableListOf<KeyInterceptor>()
    val focusListeners = mutableListOf<FocusListener>()

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // any() stops at the first interceptor that returns true, so list order is priority and
        // later interceptors never see a consumed event.
        val handled = interceptors.any { it.onKeyEvent(event) }
        if (handled) {
            // Any key code other than up, down or left, for example DPAD_CENTER, plays the right
            // navigation sound.
            val soundEffect = when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> SoundEffectConstants.NAVIGATION_UP
                KeyEvent.KEYCODE_DPAD_DOWN -> SoundEffectConstants.NAVIGATION_DOWN
                KeyEvent.KEYCODE_DPAD_LEFT -> SoundEffectConstants.NAVIGATION_LEFT
                else -> SoundEffectConstants.NAVIGATION_RIGHT
            }
            playSoundEffect(soundEffect)
            // Returning true without calling super keeps a consumed event away from child views.
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        // Listeners get the deepest focused view, not the direct child.
        super.requestChildFocus(child, focused)
        if (focused != null) {
            focusListeners.forEach { it.onFocusChanged(focused) }
        }
    }
}
