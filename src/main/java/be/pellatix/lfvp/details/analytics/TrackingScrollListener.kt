package be.pellatix.lfvp.details.analytics

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Offers each row of the lists it listens to to [trackVisibleItem] after every scroll; the ids of
 * rows already tracked are kept in [trackedIds].
 */
abstract class TrackingScrollListener : RecyclerView.OnScrollListener() {
    protected val trackedIds = mutableSetOf<String>()

    abstract fun trackVisibleItem(holder: RecyclerView.ViewHolder)

    /**
     * Starts listening to [recyclerView] too, and offers its rows now.
     */
    fun track(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(this)
        recyclerView.addOnScrollListener(this)
        onScrolled(recyclerView, 0, 0)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        for (i in 0 until recyclerView.childCount) {
            recyclerView.getChildViewHolder(recyclerView.getChildAt(i))?.let(::trackVisibleItem)
        }
    }

    /**
     * The part of [view] on screen, in percent of its height.
     */
    protected fun visiblePercentage(view: View): Int {
        val rect = Rect()
        if (view.height == 0 || !view.getLocalVisibleRect(rect)) return 0
        return rect.height() * 100 / view.height
    }
}
