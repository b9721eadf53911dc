/*
 * Reports explore item ids to a callback as rows scroll into full view, and ties its own
 * registration to a lifecycle. The constructor adds it as lifecycle observer and scroll listener,
 * and onDestroy removes both. The inherited scroll tracking calls onViewHolderChanged, and reset
 * clears the tracked items and checks the list again.
 */
package be.pellatix.lfvp.explore.presentation.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import explorelist.ExploreAdapter
import explorelist.ExploreViewHolder
import scrolltracking.VisibilityScrollListener
import viewholders.onPosition

class ExploreAnalyticsScrollListener(
    private val lifecycle: Lifecycle,
    private val recyclerView: RecyclerView,
    private val onItemFullyVisible: (String) -> Unit,
) : VisibilityScrollListener(), DefaultLifecycleObserver {

    init {
        lifecycle.addObserver(this)
        recyclerView.addOnScrollListener(this)
    }

    /*
        Reports the id of an explore item once the first entry of its row is fully visible.
     */
    override fun onViewHolderChanged(viewHolder: ViewHolder) {
        if (viewHolder !is ExploreViewHolder) return

        // Only the row's nested list is checked: its adapter position 0 must be laid out and 100
        // percent visible, otherwise nothing is reported.
        val firstItem = viewHolder.recyclerView.findViewHolderForAdapterPosition(0)
        if (firstItem == null || !isFullyVisible(firstItem)) return

        viewHolder.onPosition { position ->
            val exploreAdapter = (recyclerView.adapter as? ExploreAdapter)
            // The position is looked up in the outer list's adapter; any other adapter type, or a
            // missing item, reports nothing.
            val item = exploreAdapter?.getItem(position)
            item?.let { onItemFullyVisible(it.id) }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycle.removeObserver(this)
        recyclerView.removeOnScrollListener(this)
    }

    fun reset() {
        visibleItems.clear()
        checkVisibility(recyclerView)
    }

    private fun isFullyVisible(viewHolder: ViewHolder): Boolean {
        val view = viewHolder.itemView
        val isFullyVisible = visiblePercent(view) >= 100
        return isFullyVisible
    }
}
