/*
 * Reports each storefront section to a SectionVisibleListener once, the first time its holder is
 * at least 50% visible while the list scrolls. The listener registers with the RecyclerView and
 * the lifecycle as soon as it is created, and unregisters from both when the lifecycle is
 * destroyed.
 */
package be.pellatix.lfvp.storefront.presentation.adapter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import tracking.VisibilityTrackingScrollListener

class StorefrontSectionTrackingScrollListener(
    private val rcv: RecyclerView,
    private val lifecycle: Lifecycle,
    private val listener: SectionVisibleListener
) : VisibilityTrackingScrollListener(), DefaultLifecycleObserver {

    init {
        lifecycle.addObserver(this)
        rcv.addOnScrollListener(this)
    }

    interface SectionVisibleListener {
        fun onSectionVisible(sectionId: String)
    }

    override fun onItemVisible(holder: RecyclerView.ViewHolder) {
        if (holder is StorefrontAdapter.SectionViewHolder<*>) {
            holder.trackingId?.let { sectionId ->
                if (sectionId !in trackedIds && visiblePercentage(holder) >= 50) {
                    // The id is recorded before the listener is called, so later scroll events
                    // skip this section while its id stays in trackedIds.
                    trackedIds.add(sectionId)
                    listener.onSectionVisible(sectionId)
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        rcv.removeOnScrollListener(this)
        lifecycle.removeObserver(this)
    }
}
