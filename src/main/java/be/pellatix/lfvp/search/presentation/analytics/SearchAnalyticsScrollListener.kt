package be.pellatix.lfvp.search.presentation.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.common.RecyclerViewItemVisibilityAwareScrollListener
import be.pellatix.lfvp.explore.presentation.adapter.ExploreNestedListViewHolder

/**
 * Tracks seen items in a list and fires an [onItemFullyVisible] callback once an item is fully visible.
 *
 * The difference with generic [RecyclerViewItemVisibilityAwareScrollListener] is that this
 * listener can track the items of an explore section: such a section counts as fully visible
 * once the first item of its nested list is.
 *
 * @param lifecycle attach the observer to a lifecycle and automatically detach it again on an [Lifecycle.Event.ON_DESTROY] event.
 * @param rcv [RecyclerView] to attach the listener to.
 * @param onItemFullyVisible callback
 * @param tracksNestedLists only track explore sections by their nested list instead of every item.
 *
 */
class SearchAnalyticsScrollListener(
    private val lifecycle: Lifecycle,
    private val rcv: RecyclerView,
    private val onItemFullyVisible: (Int) -> Unit,
    private val tracksNestedLists: Boolean = true
) : RecyclerViewItemVisibilityAwareScrollListener(), DefaultLifecycleObserver {

    /**
     * Registering both here means a listener is live as soon as it is constructed; no separate
     * attach call is needed.
     */
    init {
        lifecycle.addObserver(this)
        rcv.addOnScrollListener(this)
    }

    /**
     * Detaches from both the lifecycle and the RecyclerView, so neither holds this listener after
     * the owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        lifecycle.removeObserver(this)
        rcv.removeOnScrollListener(this)
    }

    /** The list came back to its top without a scroll of the user: what shows now is tracked. */
    fun onScrollTopNaturally() = onScrolled(rcv, 0, 0)

    /**
     * In nested mode, only explore sections are tracked and every other holder is ignored. In flat
     * mode, any non-null holder is tracked.
     */
    override fun trackItem(viewHolder: RecyclerView.ViewHolder?) {
        if (tracksNestedLists) {
            // a nested list counts as seen once its first item is fully visible
            if (viewHolder is ExploreNestedListViewHolder) {
                // This is null when position 0 of the nested list is not laid out, for example
                // while it is scrolled away or still empty.
                val horView = viewHolder.recyclerView.findViewHolderForAdapterPosition(0)
                if (horView == null) return

                val view = horView.itemView
                val percentageViewVisible = visiblePercentageForView(view)
                // Only a fully visible view counts; a view at 99% visible reports nothing.
                if (percentageViewVisible >= 100) {
                    viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onItemFullyVisible)
                }
            }
        } else if (viewHolder != null) {
            val view = viewHolder.itemView
            val percentageViewVisible = visiblePercentageForView(view)
            if (percentageViewVisible >= 100) {
                viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onItemFullyVisible)
            }
        }
    }
}
