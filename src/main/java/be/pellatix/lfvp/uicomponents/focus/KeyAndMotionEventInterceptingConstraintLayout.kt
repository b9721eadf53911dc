package be.pellatix.lfvp.uicomponents.focus

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A constraint layout that offers each key event to its interceptors first; one that returns true
 * consumes it.
 */
class KeyAndMotionEventInterceptingConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private val interceptors = mutableListOf<KeyInterceptor>()

    fun addKeyInterceptor(interceptor: KeyInterceptor) {
        interceptors += interceptor
    }

    fun removeInterceptor(interceptor: KeyInterceptor) {
        interceptors -= interceptor
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        interceptors.any { it.interceptKeyEvent(this, event) } || super.dispatchKeyEvent(event)
}
