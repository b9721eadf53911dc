/*
 * DiffUtil callback over two fixed lists of view states. Items match by id and contents match by
 * equals. The change payload is asked of the new state, which is given the old one, so
 * calculateDiff can turn the two lists into adapter updates.
 */
package be.pellatix.lfvp.uicomponents.utils

import androidx.recyclerview.widget.DiffUtil

class ViewStateDiffableDiffUtilCallback(
    private val oldItems: List<ViewStateDiffable>,
    private val newItems: List<ViewStateDiffable>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].id == newItems[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? =
        newItems[newItemPosition].getChangePayload(oldItems[oldItemPosition])
}
