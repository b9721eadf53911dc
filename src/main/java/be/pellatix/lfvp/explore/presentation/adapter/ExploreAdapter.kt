/*
 * Renders explore sections as rows of a RecyclerView, where each row is a title, a swimlane or a
 * grid, and the last two hold their own nested RecyclerView. Sections are diffed by id, and each
 * section subtype maps to a view type constant that picks which view holder is inflated. On bind,
 * nested lists are configured, filled and have their scroll position restored from the shared
 * ScrollStateHolder, which saves it again when the holder is recycled. A click inside a nested
 * list goes back through its holder to onItemClicked, which finds the section and item and hands
 * the target id and section id to the fragment's view model.
 */
package be.pellatix.lfvp.explore.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import be.pellatix.lfvp.explore.databinding.ExploreGridSectionBinding
import be.pellatix.lfvp.explore.databinding.ExploreSwimlaneSectionBinding
import be.pellatix.lfvp.explore.databinding.ExploreTitleSectionItemBinding
import be.pellatix.lfvp.explore.presentation.ExploreFragment
import be.pellatix.lfvp.explore.presentation.viewholder.ExploreGridViewHolder
import be.pellatix.lfvp.explore.presentation.viewholder.ExploreSwimlaneViewHolder
import be.pellatix.lfvp.explore.presentation.viewholder.ExploreTitleViewHolder
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreViewStateSection
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder

/**
 * Every swimlane and grid holder gets this same scrollStateHolder, so nested scroll positions
 * outlive recycled holders.
 */
internal class ExploreAdapter(
    val scrollStateHolder: ScrollStateHolder
) : ListAdapter<ExploreViewStateSection, RecyclerView.ViewHolder>(Diff) {

    companion object {
        private const val TYPE_TITLE = 10
        private const val TYPE_SWIMLANE = 11
        private const val TYPE_GRID = 12
    }

    /**
     * Called from onCurrentListChanged each time a submitted list has been committed.
     */
    var listChanged: (() -> Unit)? = null
    /**
     * Clicks reach a view model only while this is set and its viewModel is non-null; otherwise
     * they are dropped.
     */
    var listener: ExploreFragment? = null

    /**
     * The when covers all three section subtypes, and each constant must have a branch in
     * onCreateViewHolder, or creation fails with error.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ExploreViewStateSection.Grid -> TYPE_GRID
        is ExploreViewStateSection.Swimlane -> TYPE_SWIMLANE
        is ExploreViewStateSection.Title -> TYPE_TITLE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is ExploreTitleViewHolder -> {
                // The holder type was picked from this item's subtype in getItemViewType, so the
                // cast matches the item at this position.
                item as ExploreViewStateSection.Title
                holder.binding.root.text = item.text
            }
            is ExploreSwimlaneViewHolder -> {
                item as ExploreViewStateSection.Swimlane
                // Set before restoreScrollState below, because a recycled holder may have shown a
                // different section last time.
                holder.scrollKey = item.id
                holder.spacingItemDecoration.horizontalSpacingInPixels = item.itemSpacingInPixels
                // The section index is read at click time from bindingAdapterPosition rather than
                // captured now, so it stays current after rows move; a NO_POSITION holder, such as
                // one being removed, ignores the click.
                holder.adapter.listener = { itemPosition ->
                    val sectionPosition = holder.bindingAdapterPosition
                    if (sectionPosition != RecyclerView.NO_POSITION) {
                        holder.onItemClicked?.invoke(sectionPosition, itemPosition)
                    }
                }
                holder.adapter.submitList(item.items)
                holder.scrollStateHolder.restoreScrollState(holder.recyclerView, holder)
            }
            is ExploreGridViewHolder -> {
                item as ExploreViewStateSection.Grid
                holder.scrollKey = item.id
                (holder.recyclerView.layoutManager as? GridLayoutManager)?.let {
                    it.spanCount = item.columnCount
                    it.orientation = if (item.horizontal) {
                        LinearLayoutManager.HORIZONTAL
                    } else {
                        LinearLayoutManager.VERTICAL
                    }
                }
                // The spacing decoration gets the same span count and orientation as the layout
                // manager so its offsets line up with the grid.
                holder.spacingItemDecoration.spanCount = item.columnCount
                holder.spacingItemDecoration.totalHorizontalItemSpacing = item.itemSpacingInPixels
                holder.spacingItemDecoration.orientation = if (item.horizontal) {
                    LinearLayoutManager.HORIZONTAL
                } else {
                    LinearLayoutManager.VERTICAL
                }
                holder.adapter.submitList(item.items)
                holder.adapter.listener = { itemPosition ->
                    val sectionPosition = holder.bindingAdapterPosition
                    if (sectionPosition != RecyclerView.NO_POSITION) {
                        holder.onItemClicked?.invoke(sectionPosition, itemPosition)
                    }
                }
                holder.scrollStateHolder.restoreScrollState(holder.recyclerView, holder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_TITLE -> {
                ExploreTitleViewHolder(
                    ExploreTitleSectionItemBinding.inflate(inflater, parent, false)
                )
            }
            TYPE_SWIMLANE -> {
                ExploreSwimlaneViewHolder(
                    scrollStateHolder = scrollStateHolder,
                    binding = ExploreSwimlaneSectionBinding.inflate(inflater, parent, false),
                    onItemClicked = ::onItemClicked
                )
            }
            TYPE_GRID -> {
                ExploreGridViewHolder(
                    scrollStateHolder = scrollStateHolder,
                    binding = ExploreGridSectionBinding.inflate(inflater, parent, false),
                    onItemClicked = ::onItemClicked
                )
            }
            else -> error("$viewType doesn't have a ViewHolder associated")
        }
    }

    override fun onCurrentListChanged(
        previousList: MutableList<ExploreViewStateSection>,
        currentList: MutableList<ExploreViewStateSection>
    ) {
        listChanged?.invoke()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Saves the nested list's scroll position before the holder can be reused for another
        // section; title holders have none to save.
        super.onViewRecycled(holder)
        when (holder) {
            is ExploreSwimlaneViewHolder -> holder.scrollStateHolder.saveScrollState(
                holder.recyclerView,
                holder
            )
            is ExploreGridViewHolder -> holder.scrollStateHolder.saveScrollState(
                holder.recyclerView,
                holder
            )
        }
    }

    private object Diff : DiffUtil.ItemCallback<ExploreViewStateSection>() {
        /**
         * Matching by id means a section whose contents change keeps its row and is rebound,
         * rather than removed and inserted. Contents are then compared with equals.
         */
        override fun areItemsTheSame(oldItem: ExploreViewStateSection, newItem: ExploreViewStateSection) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ExploreViewStateSection, newItem: ExploreViewStateSection) = oldItem == newItem
    }

    private fun onItemClicked(sectionPosition: Int, itemPosition: Int) {
        // Title sections hold no items, so a click there does nothing. itemPosition indexes
        // section.items directly because the nested adapter was filled from that same list on
        // bind.
        when (val section = getItem(sectionPosition)) {
            is ExploreViewStateSection.Grid -> {
                val clickedItem = section.items[itemPosition]
                listener?.viewModel?.onItemClicked(clickedItem.targetId, section.id)
            }
            is ExploreViewStateSection.Swimlane -> {
                val clickedItem = section.items[itemPosition]
                listener?.viewModel?.onItemClicked(clickedItem.targetId, section.id)
            }
            is ExploreViewStateSection.Title -> {}
        }
    }
}
