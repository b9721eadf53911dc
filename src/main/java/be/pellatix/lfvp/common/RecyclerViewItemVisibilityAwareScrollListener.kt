package be.pellatix.lfvp.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** On each scroll, offers every laid-out item of the list to [trackItem], which measures how much of it shows. */
abstract class RecyclerViewItemVisibilityAwareScrollListener : RecyclerView.OnScrollListener() {

    abstract fun trackItem(viewHolder: RecyclerView.ViewHolder?)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        for (index in 0 until recyclerView.childCount) {
            trackItem(recyclerView.findContainingViewHolder(recyclerView.getChildAt(index)))
        }
    }

    /** The part of [view] on screen, in percent of its area; 0 for a view not shown or without size. */
    fun visiblePercentageForView(view: View): Int {
        val area = view.width.toLong() * view.height
        val visible = Rect()
        if (area == 0L || !view.getLocalVisibleRect(visible)) return 0
        return (visible.width().toLong() * visible.height() * 100 / area).toInt()
    }
}
