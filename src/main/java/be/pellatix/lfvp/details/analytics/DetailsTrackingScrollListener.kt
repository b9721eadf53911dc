package be.pellatix.lfvp.details.analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

import scrolltracking.TrackingScrollListener

import tracking.TrackableItem

/**
 * Registers itself on the lifecycle and the RecyclerView together; release() removes both on
 * ON_DESTROY, so neither keeps a reference past the screen.
 */
internal class DetailsTrackingScrollListener(
    private val recyclerView: RecyclerView,
    private val lifecycle: Lifecycle
) : TrackingScrollListener(), LifecycleObserver {

    init {
        lifecycle.addObserver(this)
        recyclerView.addOnScrollListener(this)
    }

    override fun trackVisibleItem(holder: RecyclerView.ViewHolder) {
        // An item is tracked at most once per listener instance, and only once at least half of
        // its view is visible.
        if (holder is TrackableItem &&
            !trackedIds.contains(holder.id) &&
            visiblePercentage(holder.itemView) >= 50
        ) {
            trackedIds.add(holder.id)
            holder.trackImpression()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        recyclerView.removeOnScrollListener(this)
        lifecycle.removeObserver(this)
    }
}
