package be.pellatix.lfvp.explore.presentation.viewholder

import androidx.recyclerview.widget.RecyclerView

/**
 * Forwards an item click together with [index] to the holder's click callback;
 * [classId] tells whether [holder] is a grid or a swimlane holder.
 */
internal class ExploreGridViewHolderLambda2(
    private val holder: RecyclerView.ViewHolder,
    private val index: Int,
    private val classId: Int,
) : Function1<Int, Unit> {

    /**
     * position is the clicked item; index is fixed at construction and goes second. A null
     * onItemClicked makes the click a no-op.
     */
    override fun invoke(position: Int) {
        when (classId) {
            0 -> {
                (holder as be.pellatix.lfvp.explore.presentation.viewholder.ExploreGridViewHolder).onItemClicked?.invoke(position, index)
            }

            else -> {
                (holder as be.pellatix.lfvp.explore.presentation.viewholder.ExploreSwimlaneViewHolder).onItemClicked?.invoke(position, index)
            }
        }
    }

}
