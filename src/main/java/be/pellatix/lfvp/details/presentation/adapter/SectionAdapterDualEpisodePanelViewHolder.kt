package be.pellatix.lfvp.details.presentation.adapter

import androidx.cardview.widget.`CardView$1`
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.OpReorderer
import be.pellatix.lfvp.details.presentation.DetailsTrackingScrollListener
import be.pellatix.lfvp.details.presentation.tv.EpisodesAndMorePanelLayout
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffableDiffUtilCallback
import com.google.android.gms.cast.zzt

/**
 * Panel holder; init wires the callbacks, bind pushes each new state into the layout's two
 * adapters.
 */
class SectionAdapterDualEpisodePanelViewHolder(
    @JvmField val binding: `CardView$1`,

    scrollStateHolder: zzt,
    lifecycle: Lifecycle,
    onLinkedTitleClick: (Any?) -> Unit,
    onLinkedTitleShown: (Any?) -> Unit,
    onEpisodeClick: (Any?) -> Unit,
    onSelectableSectionSelected: (Any?) -> Unit,
    onSeasonSectionDataNeeded: (Any?) -> Unit,
    onUpsellBannerPrimaryCallToActionClicked: () -> Unit,
    onUpsellBannerSecondaryCallToActionClicked: () -> Unit,
    onDuplicateContentBannerCallToActionClicked: () -> Unit,
    onUpsellBannerShown: () -> Unit,
    onDuplicateContentBannerShown: () -> Unit
) : SectionAdapter.SectionViewHolder(binding.mCardBackground as EpisodesAndMorePanelLayout),
    FocusAwareViewHolder {
    init {
        (binding.`this$0` as EpisodesAndMorePanelLayout).apply {
            // Tracks scrolling of the panel's grid, tied to the given lifecycle.
            this.trackingScrollListener =
                DetailsTrackingScrollListener(this.binding.closedCaptionFormats as VerticalGridView, lifecycle)
            // Stored on the layout before setupRecyclerView, so bind can find it later through
            // layout.scrollStateHolder.
            this.scrollStateHolder = scrollStateHolder
            scrollStateHolder.setupRecyclerView(this.binding.closedCaptionFormats as VerticalGridView, this)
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
        val layout = binding.`this$0` as EpisodesAndMorePanelLayout
        // Set first so the scroll state restored at the end uses this section's key.
        layout.scrollKey = state.id

        val sectionSelectorItemAdapter = layout.sectionSelectorItemAdapter
        val sectionSelectorItems = state.sectionSelectorItems
        // The callback holds the adapter's old items, so they must be read before the assignment
        // below. If swapped, the new list is diffed against itself and no change is sent.
        val sectionSelectorCallback =
            ViewStateDiffableDiffUtilCallback(sectionSelectorItemAdapter.items, sectionSelectorItems)
        // The adapter must hold the new list before updates are sent, so rebinds read the new
        // items.
        sectionSelectorItemAdapter.items = sectionSelectorItems
        // True turns on move detection, so reordered items show as moves.
        DiffUtil.calculateDiff(sectionSelectorCallback, true)
            .dispatchUpdatesTo(OpReorderer(sectionSelectorItemAdapter))

        val episodesAndMorePanelItemAdapter = layout.episodesAndMorePanelItemAdapter
        val episodesAndMore = state.episodesAndMore
        val episodesAndMoreCallback =
            ViewStateDiffableDiffUtilCallback(episodesAndMorePanelItemAdapter.items, episodesAndMore)
        episodesAndMorePanelItemAdapter.items = episodesAndMore
        DiffUtil.calculateDiff(episodesAndMoreCallback, true)
            .dispatchUpdatesTo(OpReorderer(episodesAndMorePanelItemAdapter))

        // Set only after the selector list has changed, so the index points into the new items.
        sectionSelectorItemAdapter.setSelectedPosition(
            state.selectedSectionSelectorIndex
        )
        // Done last, once both lists hold the new items. Skipped when no scroll state holder was
        // set.
        layout.scrollStateHolder?.restoreScrollState(layout.binding.closedCaptionFormats as VerticalGridView, layout)
    }

    override fun canMoveFocusLeft(): Boolean = (binding.`this$0` as EpisodesAndMorePanelLayout).canMoveFocusLeft()
    override fun canMoveFocusRight(): Boolean = (binding.`this$0` as EpisodesAndMorePanelLayout).canMoveFocusRight()
    override fun canMoveFocusUp(): Boolean = (binding.`this$0` as EpisodesAndMorePanelLayout).canMoveFocusUp()
    /**
     * Read from the layout on each access, so the reported type can follow the layout's own state.
     */
    override val type: FocusType
        get() = (binding.`this$0` as EpisodesAndMorePanelLayout).type
}
