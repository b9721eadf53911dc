/*
 * Flags trending list items as fully visible when they come fully on screen, and clears the flag
 * when they leave. Construction registers the listener as lifecycle observer and scroll listener,
 * and release undoes both on destroy. The inherited trackedIds set means setFullyVisible is called
 * only when an id's state changes.
 */
package be.pellatix.lfvp.trending.presentation.adapter

import tracking.TrackableViewHolder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

import focus.BaseFocusTrackingScrollListener

/**
 * Trending specific version of [BaseFocusTrackingScrollListener].
 *
 */
class TrendingFocusTrackingScrollListener(
    private val recyclerView: RecyclerView,
    private val lifecycle: Lifecycle
) : BaseFocusTrackingScrollListener(), LifecycleObserver {

    init {
        lifecycle.addObserver(this)
        recyclerView.addOnScrollListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        recyclerView.removeOnScrollListener(this)
        lifecycle.removeObserver(this)
    }

    override fun trackViewHolder(holder: RecyclerView.ViewHolder?) {
        // Holders that are not trackable, or that have a null tracking id, are ignored.
        val trackableHolder = holder as? TrackableViewHolder ?: return
        val id = trackableHolder.getTrackingId() ?: return

        // Anything below 100, such as 99 percent, counts as not visible and clears an id that was
        // flagged.
        if (visiblePercentage(trackableHolder.getTrackableView()) >= 100) {
            if (!trackedIds.contains(id)) {
                trackedIds.add(id)
                trackableHolder.setFullyVisible(true)
            }
        } else {
            if (trackedIds.contains(id)) {
                trackableHolder.setFullyVisible(false)
                trackedIds.remove(id)
            }
        }
    }
}
