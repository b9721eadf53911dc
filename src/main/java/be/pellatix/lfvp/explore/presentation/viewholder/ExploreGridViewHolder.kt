package be.pellatix.lfvp.explore.presentation.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.FakeDrag
import be.pellatix.lfvp.download.presentation.DownloadsAdapter
import be.pellatix.lfvp.explore.presentation.adapter.ExploreNestedListViewHolder
import be.pellatix.lfvp.uicomponents.recyclerview.GridSpacingItemDecoration
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder

class ExploreGridViewHolder(
    val scrollStateHolder: ScrollStateHolder,
    private val binding: FakeDrag,
    val onItemClicked: ((Int, Int) -> Unit)?
) : RecyclerView.ViewHolder(binding.mScrollEventAdapter as View),
    ExploreNestedListViewHolder,
    ScrollStateHolder.ScrollStateKeyProvider {

    /**
     * Key under which ScrollStateHolder stores this grid's scroll position. It stays null until
     * assigned.
     */
    var scrollKey: String? = null

    override val scrollStateKey: String?
        get() = scrollKey

    // The binding's root view is the grid itself.
    override val recyclerView: RecyclerView
        get() = binding.mScrollEventAdapter as RecyclerView

    /**
     * It is first read in init, so each holder adds it exactly once.
     */
    private val spacingItemDecoration: GridSpacingItemDecoration by lazy {
        GridSpacingItemDecoration()
    }

    private val adapter: DownloadsAdapter = DownloadsAdapter(2)

    /**
     * Scroll state is hooked up before the adapter and decoration are attached. The swimlane
     * holder does it last.
     */
    init {
        scrollStateHolder.setupRecyclerView(recyclerView, this@ExploreGridViewHolder)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(spacingItemDecoration)
    }
}
