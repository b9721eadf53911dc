/*
 * Holds one grid section whose binding root is itself the RecyclerView. Construction registers the
 * list with the shared ScrollStateHolder under this holder's key, then attaches a per-holder
 * ExploreItemAdapter and a spacing decoration.
 */
package be.pellatix.lfvp.explore.presentation.viewholder

import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.explore.databinding.ExploreGridSectionBinding
import be.pellatix.lfvp.explore.presentation.adapter.ExploreItemAdapter
import be.pellatix.lfvp.explore.presentation.adapter.ExploreNestedListViewHolder
import be.pellatix.lfvp.uicomponents.recyclerview.GridSpacingItemDecoration
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder

class ExploreGridViewHolder(
    val scrollStateHolder: ScrollStateHolder,
    private val binding: ExploreGridSectionBinding,
    val onItemClicked: ((Int, Int) -> Unit)?
) : RecyclerView.ViewHolder(binding.root),
    ExploreNestedListViewHolder,
    ScrollStateHolder.ScrollStateKeyProvider {

    /**
     * Starts null and is what scrollStateKey reports, so the key seen by the ScrollStateHolder
     * follows whatever was last assigned here.
     */
    var scrollKey: String? = null

    override val scrollStateKey: String?
        get() = scrollKey

    // The binding's root view is the grid itself.
    override val recyclerView: RecyclerView
        get() = binding.root

    val spacingItemDecoration: GridSpacingItemDecoration by lazy {
        GridSpacingItemDecoration()
    }

    val adapter: ExploreItemAdapter = ExploreItemAdapter()

    init {
        scrollStateHolder.setupRecyclerView(recyclerView, this@ExploreGridViewHolder)
        recyclerView.adapter = adapter
        // Added once, at construction, so rebinding the holder does not stack decorations.
        recyclerView.addItemDecoration(spacingItemDecoration)
    }
}
