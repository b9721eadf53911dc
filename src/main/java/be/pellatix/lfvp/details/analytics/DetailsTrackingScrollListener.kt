package be.pellatix.lfvp.details.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.details.presentation.adapter.VisibilityAwareViewHolder

/**
 * Registers itself on the lifecycle and the RecyclerView together; onDestroy removes both on
 * ON_DESTROY, so neither keeps a reference past the screen.
 */
internal class DetailsTrackingScrollListener(
    private val recyclerView: RecyclerView,
    private val lifecycle: Lifecycle
) : TrackingScrollListener(), DefaultLifecycleObserver {

    init {
        lifecycle.addObserver(this)
        recyclerView.addOnScrollListener(this)
    }

    override fun trackVisibleItem(holder: RecyclerView.ViewHolder) {
        // An item is tracked at most once per listener instance, and only once at least half of
        // its view is visible.
        if (holder is VisibilityAwareViewHolder &&
            !trackedIds.contains(holder.id) &&
            visiblePercentage(holder.itemView) >= 50
        ) {
            trackedIds.add(holder.id)
            holder.onVisible()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        recyclerView.removeOnScrollListener(this)
        lifecycle.removeObserver(this)
    }
}
