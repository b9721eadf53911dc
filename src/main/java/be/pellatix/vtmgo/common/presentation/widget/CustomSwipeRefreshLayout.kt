/*
 * Keeps the pull-to-refresh layout from capturing horizontal drags. It records where each touch
 * went down, and once a move drifts sideways past the system touch slop, it declines to intercept,
 * so child views keep the gesture.
 */
package be.pellatix.vtmgo.common.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class CustomSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    SwipeRefreshLayout(context, attrs) {

    private var downX: Float = 0.toFloat()
    private var touchSlop: Int = 0

    init {
        val config = ViewConfiguration.get(context)
        touchSlop = config.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        when (action) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_MOVE -> {
                val xDiff = Math.abs(event.x - downX)
                // With a press at x=100 and a slop of 24, a move to x=130 gives 30 > 24 and
                // returns false.
                if (xDiff > touchSlop)
                    return false
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
