/*
 * Watches every touch that reaches the results list without consuming it, and removes itself when
 * the given lifecycle is destroyed. Registration happens in the constructor, so creating an
 * instance is all that is needed.
 */
package be.pellatix.lfvp.search.presentation

import android.view.MotionEvent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/** Calls [onTouched] when the user puts a finger on the results list; detaches when [lifecycle] ends. */
class SearchRecyclerViewTouchListener(
    private val lifecycle: Lifecycle,
    private val recyclerView: RecyclerView,
    private val onTouched: () -> Unit,
) : RecyclerView.SimpleOnItemTouchListener(), DefaultLifecycleObserver {

    init {
        lifecycle.addObserver(this)
        recyclerView.addOnItemTouchListener(this)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Only ACTION_DOWN triggers the call, so one gesture gives one call. Returning false
        // leaves scrolling and clicks to the list.
        if (e.actionMasked == MotionEvent.ACTION_DOWN) onTouched()
        return false
    }

    /**
     * Both registrations made in init are undone here, so neither the lifecycle nor the list keeps
     * this object after destruction.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        lifecycle.removeObserver(this)
        recyclerView.removeOnItemTouchListener(this)
    }
}
