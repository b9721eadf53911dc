package be.pellatix.lfvp.explore.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.FakeDrag
import androidx.webkit.internal.WebMessagePortImpl

import be.pellatix.lfvp.catalog.R.layout
import be.pellatix.lfvp.explore.presentation.ExploreFragment
import be.pellatix.lfvp.explore.presentation.viewholder.ExploreGridViewHolder
import be.pellatix.lfvp.explore.presentation.viewholder.ExploreSwimlaneViewHolder
import be.pellatix.lfvp.explore.presentation.viewholder.ExploreTitleViewHolder
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreViewStateSection
import be.pellatix.lfvp.live.presentation.adapter.LiveViewAdapter

import com.google.android.gms.cast.zzt

class ExploreAdapter(
    val scrollStateHolder: zzt
) : ListAdapter<ExploreViewStateSection, RecyclerView.ViewHolder>(LiveViewAdapter.Diff(1)) {

    companion object {
        private const val TYPE_TITLE = 10
        private const val TYPE_SWIMLANE = 11
        private const val TYPE_GRID = 12
    }

    var listChanged: (() -> Unit)? = null
    var listener: ExploreFragment? = null

    /**
     * This when needs no else branch, so every section subtype must map to one of these view
     * types.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ExploreViewStateSection.Grid -> TYPE_GRID
        is ExploreViewStateSection.Swimlane -> TYPE_SWIMLANE
        is ExploreViewStateSection.Title -> TYPE_TITLE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // The casts below hold because the view type comes from the item's class, and the holder
        // class comes from the view type.
        when (holder) {
            is ExploreTitleViewHolder -> {
                item as ExploreViewStateSection.Title
                (holder.binding.mScrollEventAdapter as AppCompatTextView).text = item.text
            }
            is ExploreSwimlaneViewHolder -> {
                item as ExploreViewStateSection.Swimlane
                // The key is set before restoring, so the scroll state restored is the one saved
                // for this section id rather than for the recycled holder's last section.
                holder.scrollKey = item.id
                holder.spacingItemDecoration.horizontalSpacingInPixels = item.itemSpacingInPixels
                // The section position is read when the click happens, not at bind time, so it
                // stays correct after the list shifts.
                holder.adapter.listener = { itemPosition ->
                    holder.onItemClicked(holder.bindingAdapterPosition, itemPosition)
                }
                holder.adapter.submitList(item.items)
                // Runs after submitList so the restored offset applies to the new items.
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
                holder.spacingItemDecoration.spanCount = item.columnCount
                holder.spacingItemDecoration.totalHorizontalItemSpacing = item.itemSpacingInPixels
                holder.spacingItemDecoration.orientation = if (item.horizontal) {
                    LinearLayoutManager.HORIZONTAL
                } else {
                    LinearLayoutManager.VERTICAL
                }
                holder.adapter.submitList(item.items)
                holder.adapter.listener = { itemPosition ->
                    holder.onItemClicked(holder.bindingAdapterPosition, itemPosition)
                }
                holder.scrollStateHolder.restoreScrollState(holder.recyclerView, holder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_TITLE -> {
                val view = inflater.inflate(layout.explore_title_section_item, parent, false)
                    ?: throw NullPointerException("rootView")
                ExploreTitleViewHolder(
                    binding = FakeDrag(view as AppCompatTextView)
                )
            }
            TYPE_SWIMLANE -> {
                val view = inflater.inflate(layout.explore_swimlane_section, parent, false)
                    ?: throw NullPointerException("rootView")
                ExploreSwimlaneViewHolder(
                    scrollStateHolder = scrollStateHolder,
                    binding = WebMessagePortImpl(view),
                    onItemClicked = ::onItemClicked
                )
            }
            TYPE_GRID -> {
                val view = inflater.inflate(layout.explore_grid_section, parent, false)
                    ?: throw NullPointerException("rootView")
                ExploreGridViewHolder(
                    scrollStateHolder = scrollStateHolder,
                    binding = FakeDrag(view),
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
        // Called each time a submitted list is committed, including an empty one.
        listChanged?.invoke()
    }

    /**
     * Scroll state is saved before the holder is rebound to another section, which restores it
     * under that section's key.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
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

    /**
     * itemPosition must be an index into that section's items, or the lookup throws.
     */
    private fun onItemClicked(sectionPosition: Int, itemPosition: Int) {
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
