/*
 * Row holder for the panel that pairs a section selector with an episodes-and-more list. The
 * constructor wires scroll tracking, scroll-state saving and every callback into the root layout
 * once. Bind then pushes each new state into both inner adapters with DiffUtil, marks the selected
 * section and restores the list's saved scroll position. All focus queries are delegated to the
 * layout.
 */
package be.pellatix.lfvp.details.presentation.adapter

import be.pellatix.lfvp.details.databinding.EpisodesAndMorePanelItemBinding
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import be.pellatix.lfvp.details.analytics.DetailsTrackingScrollListener
import be.pellatix.lfvp.details.presentation.viewstate.EpisodeViewState
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffableDiffUtilCallback
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder

class DualEpisodePanelViewHolder(
    @JvmField val binding: EpisodesAndMorePanelItemBinding,

    scrollStateHolder: ScrollStateHolder,
    lifecycle: Lifecycle,
    onLinkedTitleClick: (String) -> Unit,
    onLinkedTitleShown: (Int) -> Unit,
    onEpisodeClick: (EpisodeViewState) -> Unit,
    onSelectableSectionSelected: (Int) -> Unit,
    onSeasonSectionDataNeeded: (Int) -> Unit,
    onUpsellBannerPrimaryCallToActionClicked: () -> Unit,
    onUpsellBannerSecondaryCallToActionClicked: () -> Unit,
    onDuplicateContentBannerCallToActionClicked: () -> Unit,
    onUpsellBannerShown: () -> Unit,
    onDuplicateContentBannerShown: () -> Unit
) : SectionAdapter.SectionViewHolder(binding.root),
    FocusAwareViewHolder {
    init {
        binding.root.apply {
            this.trackingScrollListener =
                DetailsTrackingScrollListener(this.binding.episodeAndMoreRecyclerView, lifecycle)
            this.scrollStateHolder = scrollStateHolder
            // Registers the inner recycler with the holder, passing the layout itself as the key
            // provider whose scrollKey bind sets later.
            scrollStateHolder.setupRecyclerView(this.binding.episodeAndMoreRecyclerView, this)
            this.onLinkedTitleClick = onLinkedTitleClick
            this.onLinkedTitleShown = onLinkedTitleShown
            this.onEpisodeClick = onEpisodeClick
            this.onSelectableSectionSelected = onSelectableSectionSelected
            this.onSeasonSectionDataNeeded = onSeasonSectionDataNeeded
            this.onUpsellBannerPrimaryCallToActionClicked = onUpsellBannerPrimaryCallToActionClicked
            this.onUpsellBannerSecondaryCallToActionClicked = onUpsellBannerSecondaryCallToActionClicked
            this.onUpsellBannerShown = onUpsellBannerShown
            this.onDuplicateContentBannerShown = onDuplicateContentBannerShown
            this.onDuplicateContentBannerCallToActionClicked = onDuplicateContentBannerCallToActionClicked
        }
    }

    fun bind(state: SectionViewState.EpisodesAndMorePanel) {
        val layout = binding.root
        // Set before restoring scroll so the lookup uses this section's id; without it a recycled
        // holder would keep the previous row's key.
        layout.scrollKey = state.id

        val sectionSelectorItemAdapter = layout.sectionSelectorItemAdapter
        val sectionSelectorItems = state.sectionSelectorItems
        // The callback captures the old items before the adapter's list is replaced, so the diff
        // compares old against new; detectMoves is true, so reordered items are dispatched as
        // moves rather than remove plus insert.
        val sectionSelectorCallback =
            ViewStateDiffableDiffUtilCallback(sectionSelectorItemAdapter.items, sectionSelectorItems)
        sectionSelectorItemAdapter.items = sectionSelectorItems
        DiffUtil.calculateDiff(sectionSelectorCallback, true)
            .dispatchUpdatesTo(sectionSelectorItemAdapter)

        // Same replace-then-dispatch order as above, for the episode list.
        val episodesAndMorePanelItemAdapter = layout.episodesAndMorePanelItemAdapter
        val episodesAndMore = state.episodesAndMore
        val episodesAndMoreCallback =
            ViewStateDiffableDiffUtilCallback(episodesAndMorePanelItemAdapter.items, episodesAndMore)
        episodesAndMorePanelItemAdapter.items = episodesAndMore
        DiffUtil.calculateDiff(episodesAndMoreCallback, true)
            .dispatchUpdatesTo(episodesAndMorePanelItemAdapter)

        // Applied after the diffs so the index refers to positions in the new list.
        sectionSelectorItemAdapter.setSelectedPosition(
            state.selectedSectionSelectorIndex
        )
        // If no scroll state holder was set on the layout, the position is simply not restored.
        layout.scrollStateHolder?.restoreScrollState(layout.binding.episodeAndMoreRecyclerView, layout)
    }

    /**
     * All four focus answers come from the layout, so they can change with its content, unlike
     * rows with constant answers.
     */
    override fun canMoveFocusLeft(): Boolean = binding.root.canMoveFocusLeft()
    override fun canMoveFocusRight(): Boolean = binding.root.canMoveFocusRight()
    override fun canMoveFocusUp(): Boolean = binding.root.canMoveFocusUp()
    override val type: FocusType
        get() = binding.root.type
}
