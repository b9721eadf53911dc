package be.pellatix.lfvp.uicomponents.utils

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * The list adapters' diff of view states: the same item by [ViewStateDiffable.id], the same
 * contents by equality, the change payload from the new state.
 */
class ViewStateDiffableItemCallback<T : ViewStateDiffable> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.id == newItem.id

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: T, newItem: T): Any? = newItem.getChangePayload(oldItem)
}
