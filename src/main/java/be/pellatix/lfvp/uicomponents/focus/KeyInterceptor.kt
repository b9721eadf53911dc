package be.pellatix.lfvp.uicomponents.focus

import android.view.KeyEvent
import android.view.ViewGroup

/**
 * Sees a key event before the view group it reached handles it; returning true consumes it.
 */
fun interface KeyInterceptor {
    fun interceptKeyEvent(view: ViewGroup, event: KeyEvent): Boolean
}
