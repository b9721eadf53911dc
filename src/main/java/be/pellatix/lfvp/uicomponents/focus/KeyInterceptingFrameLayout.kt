package be.pellatix.lfvp.uicomponents.focus

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout

/** A frame layout that offers each key event to its interceptors first; one that returns true consumes it. */
class KeyInterceptingFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val keyInterceptors = mutableListOf<(KeyEvent) -> Boolean>()

    fun addKeyInterceptor(interceptor: (KeyEvent) -> Boolean) {
        keyInterceptors += interceptor
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        keyInterceptors.any { it(event) } || super.dispatchKeyEvent(event)
}
