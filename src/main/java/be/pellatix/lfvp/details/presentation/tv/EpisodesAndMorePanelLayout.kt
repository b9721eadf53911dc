/*
 * Hosts a TV details panel with two vertical lists, a section selector and a content list of
 * episodes, linked titles and section rows, both spaced by one shared decorator. Row clicks are
 * resolved by position in the matching adapter and turned into the nullable callbacks the owner
 * sets; callbacks left null are skipped. Choosing a selector entry can ask for a season's data and
 * moves the content list's selection to that entry's row. Focus rules let left and right pass only
 * from the content list, and let up pass only when an earlier entry or an earlier selectable
 * section exists.
 */
package be.pellatix.lfvp.details.presentation.tv

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.VerticalGridView
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.details.analytics.DetailsTrackingScrollListener
import be.pellatix.lfvp.details.databinding.EpisodesAndMorePanelLayoutBinding
import be.pellatix.lfvp.details.presentation.adapter.FocusAwareViewHolder
import be.pellatix.lfvp.details.presentation.adapter.FocusType
import be.pellatix.lfvp.details.presentation.tv.adapter.SectionSelectorItemAdapter
import be.pellatix.lfvp.details.presentation.tv.viewstate.EpisodesAndMorePanelItemViewState
import be.pellatix.lfvp.details.presentation.tv.viewstate.SeasonSectionSelectorItem
import be.pellatix.lfvp.details.presentation.tv.viewstate.SelectableSection
import be.pellatix.lfvp.details.presentation.viewstate.EpisodeViewState
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder

class EpisodesAndMorePanelLayout(
    context: Context,
    attrs: AttributeSet?,
) :
    ConstraintLayout(context, attrs, 0),
    FocusAwareViewHolder, ScrollStateHolder.ScrollStateKeyProvider {
    // Holds the content list and the section selector list
    val binding: EpisodesAndMorePanelLayoutBinding =
        EpisodesAndMorePanelLayoutBinding.inflate(LayoutInflater.from(context), this)
    val episodesAndMorePanelItemAdapter = SectionSelectorItemAdapter(this, 1)
    val sectionSelectorItemAdapter = SectionSelectorItemAdapter(this, 0)
    var onLinkedTitleShown: ((Int) -> Unit)? = null
    var onLinkedTitleClick: ((String) -> Unit)? = null
    var onEpisodeClick: ((EpisodeViewState) -> Unit)? = null
    var onSeasonSectionDataNeeded: ((Int) -> Unit)? = null

    internal var trackingScrollListener: DetailsTrackingScrollListener? = null
    /**
     * Called whenever a new [be.pellatix.lfvp.details.presentation.tv.viewstate.SelectableSection] is selected.
     */
    var onSelectableSectionSelected: ((Int) -> Unit)? = null

    var onDuplicateContentBannerShown: (() -> Unit)? = null

    var onUpsellBannerShown: (() -> Unit)? = null
    var onUpsellBannerPrimaryCallToActionClicked: (() -> Unit)? = null
    var onUpsellBannerSecondaryCallToActionClicked: (() -> Unit)? = null

    var onDuplicateContentBannerCallToActionClicked: (() -> Unit)? = null

    /**
     * Reported to ScrollStateHolder through scrollStateKey; it stays null until the owner assigns
     * it.
     */
    var scrollKey: String? = null
    var scrollStateHolder: ScrollStateHolder? = null

    override val type = FocusType.PANEL_EPISODES

    override val scrollStateKey: String?
        get() = scrollKey

    /**
     * One decorator instance serves both lists; it keeps no fields, so sharing it carries no state
     * between them.
     */
    init {
        val spacingDecorator = EpisodesAndMorePanelVerticalSpacingDecorator()
        binding.episodeAndMoreRecyclerView.apply {
            addItemDecoration(spacingDecorator)
            adapter = episodesAndMorePanelItemAdapter
        }
        binding.sectionsRecyclerView.apply {
            addItemDecoration(spacingDecorator)
            adapter = sectionSelectorItemAdapter
        }
    }

    fun focusOnSeasonSelector() {
        // The request is posted rather than made now, so focus moves only after the main thread
        // finishes its current task and the caller has returned.
        Handler(Looper.getMainLooper()).post {
            binding.sectionsRecyclerView.requestFocus()
        }
    }

    fun focusOnContent() {
        Handler(Looper.getMainLooper()).post {
            binding.episodeAndMoreRecyclerView.requestFocus()
        }
    }

    /**
     * Left and right are allowed only while the content list holds focus; from the selector both
     * return false.
     */
    override fun canMoveFocusLeft(): Boolean {
        return binding.episodeAndMoreRecyclerView.hasFocus()
    }

    override fun canMoveFocusRight(): Boolean {
        return binding.episodeAndMoreRecyclerView.hasFocus()
    }

    override fun canMoveFocusUp(): Boolean {
        val seasonSelectorPosition = binding.sectionsRecyclerView.selectedPosition
        val contentSelectPosition = binding.episodeAndMoreRecyclerView.selectedPosition
        // In the selector, any entry past the first may move up: selected position 2 gives true,
        // position 0 gives false.
        if (binding.sectionsRecyclerView.hasFocus() && seasonSelectorPosition != RecyclerView.NO_POSITION && seasonSelectorPosition > 0) {
            return true
        } else if (binding.episodeAndMoreRecyclerView.hasFocus() && contentSelectPosition != RecyclerView.NO_POSITION && contentSelectPosition > 0) {
            // Allow focus to move to the section selector when at least one selectable section
            // is in the list above the current item.
            val items = episodesAndMorePanelItemAdapter.items
            // Example: with items [section, episode, episode] and position 2, the sublist of
            // positions 0 and 1 holds the section, so up is allowed; with no section above the
            // current item it is refused.
            return items.size > 0 && contentSelectPosition >= 0 && contentSelectPosition < items.size &&
                items.subList(0, contentSelectPosition).any { it is SelectableSection }
        }
        return false
    }

    /**
     * A content row's primary action: an episode plays, a linked title opens.
     */
    fun onPrimaryActionClicked(position: Int) {
        // getOrNull makes an out-of-range position do nothing, as do rows that are neither
        // episodes nor linked titles.
        when (val item = episodesAndMorePanelItemAdapter.items.getOrNull(position)) {
            is EpisodesAndMorePanelItemViewState.Episode -> onEpisodeClick?.invoke(item.viewState)
            is EpisodesAndMorePanelItemViewState.LinkedTitle -> onLinkedTitleClick?.invoke(item.viewState.detailId)
            else -> Unit
        }
    }

    /**
     * A section selector entry: a season's entry asks for that season's rows, and the content list
     * moves to the entry's first row.
     */
    fun onSectionSelectorItemClicked(position: Int) {
        // A position outside the selector's items ends the method without any callback or
        // selection change.
        val item = sectionSelectorItemAdapter.items.getOrNull(position) ?: return
        // The season request fires before the row lookup, so it is sent even when no matching
        // content row exists yet.
        if (item is SeasonSectionSelectorItem) onSeasonSectionDataNeeded?.invoke(item.seasonIndex)
        // Finds the first selectable section whose sectionSelectorIndex equals the clicked
        // selector position; indexOfFirst yields -1 when none matches, and the selection then
        // stays where it was.
        val row = episodesAndMorePanelItemAdapter.items.indexOfFirst { it is SelectableSection && it.sectionSelectorIndex == position }
        if (row >= 0) episodesAndMorePanelItemAdapter.setSelectedPosition(row)
    }
}
