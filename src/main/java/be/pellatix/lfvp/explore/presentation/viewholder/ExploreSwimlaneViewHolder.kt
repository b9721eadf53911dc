/*
 * Holds one horizontal swimlane section whose binding root is the RecyclerView. Construction
 * attaches a per-holder ExploreItemAdapter and a padding decoration with zero horizontal spacing.
 * It sets low-edge window alignment when the list is a leanback HorizontalGridView, and only then
 * registers with the ScrollStateHolder under the key held in scrollKey.
 */
package be.pellatix.lfvp.explore.presentation.viewholder

import androidx.leanback.widget.HorizontalGridView
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.explore.databinding.ExploreSwimlaneSectionBinding
import be.pellatix.lfvp.explore.presentation.adapter.ExploreItemAdapter
import be.pellatix.lfvp.explore.presentation.adapter.ExploreNestedListViewHolder
import be.pellatix.lfvp.uicomponents.recyclerview.PaddingItemDecoration
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder

class ExploreSwimlaneViewHolder(
    val scrollStateHolder: ScrollStateHolder,
    private val binding: ExploreSwimlaneSectionBinding,
    val onItemClicked: ((Int, Int) -> Unit)?
) : RecyclerView.ViewHolder(binding.root), ExploreNestedListViewHolder,
    ScrollStateHolder.ScrollStateKeyProvider {

    var scrollKey: String? = null

    override val scrollStateKey: String?
        get() = scrollKey

    // The binding's root view is the swimlane list itself.
    override val recyclerView: RecyclerView
        get() = binding.root

    val adapter: ExploreItemAdapter = ExploreItemAdapter()
    val spacingItemDecoration: PaddingItemDecoration = PaddingItemDecoration().apply {
        horizontalSpacingInPixels = 0
    }

    init {
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(spacingItemDecoration)
        // recyclerView is a property with a custom getter, so Kotlin cannot smart-cast it after
        // the check and the cast is written out.
        if (recyclerView is HorizontalGridView) {
            (recyclerView as HorizontalGridView).windowAlignment =
                HorizontalGridView.WINDOW_ALIGN_LOW_EDGE
        }
        // Registration runs last, after the adapter and decoration are attached; the grid holder
        // does it first.
        scrollStateHolder.setupRecyclerView(recyclerView, this@ExploreSwimlaneViewHolder)
    }

}
