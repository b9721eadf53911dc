package be.pellatix.lfvp.details.presentation.animation

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * The details list's item animator: an item that moves, appears or changes without a scroll tells
 * the listeners registered for its view id, so the header animations follow it.
 */
internal class DetailsItemAnimator : DefaultItemAnimator() {
    val detailsItemAnimatorListeners = mutableMapOf<Int, List<ViewTreeObserver.OnScrollChangedListener>>()

    fun removeDetailsItemAnimationListener(id: Int, listener: ViewTreeObserver.OnScrollChangedListener) {
        detailsItemAnimatorListeners[id]?.let { listeners ->
            val left = listeners - listener
            if (left.isEmpty()) detailsItemAnimatorListeners.remove(id) else detailsItemAnimatorListeners[id] = left
        }
    }

    override fun onMoveFinished(item: RecyclerView.ViewHolder) = notifyListeners(item)

    override fun onAddFinished(item: RecyclerView.ViewHolder) = notifyListeners(item)

    override fun onChangeFinished(item: RecyclerView.ViewHolder, oldItem: Boolean) = notifyListeners(item)

    private fun notifyListeners(item: RecyclerView.ViewHolder) {
        detailsItemAnimatorListeners[item.itemView.id]?.toSet()?.forEach { it.onScrollChanged() }
    }
}

internal val RecyclerView.detailsItemAnimator: DetailsItemAnimator?
    get() = itemAnimator as? DetailsItemAnimator
