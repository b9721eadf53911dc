package be.pellatix.lfvp.details.presentation.tv

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.VerticalGridView
import androidx.media3.extractor.ts.UserDataReader
import androidx.media3.ui.HtmlUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import be.pellatix.lfvp.details.R
import be.pellatix.lfvp.details.presentation.DetailsTrackingScrollListener
import be.pellatix.lfvp.details.presentation.adapter.FocusAwareViewHolder
import be.pellatix.lfvp.details.presentation.adapter.FocusType
import be.pellatix.lfvp.details.presentation.tv.adapter.EpisodesAndMorePanelItemAdapter
import be.pellatix.lfvp.details.presentation.tv.adapter.SectionSelectorItemAdapter
import be.pellatix.lfvp.details.presentation.tv.viewstate.EpisodesAndMorePanelItemViewState
import be.pellatix.lfvp.details.presentation.tv.viewstate.SelectableSection
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder
import com.google.android.gms.cast.zzt

class EpisodesAndMorePanelLayout(
    context: Context,
    attrs: AttributeSet?,
) :
    ConstraintLayout(context, attrs, 0), EpisodesAndMorePanelItemAdapter.ActionListener,
    FocusAwareViewHolder, ScrollStateHolder.ScrollStateKeyProvider {
    // Holds the content list in closedCaptionFormats and the section selector list in outputs
    val binding: UserDataReader = run {
        // Inflated straight into this view; the lists are then looked up among its children.
        HtmlUtils.getLayoutInflater(this).inflate(R.layout.episodes_and_more_panel_layout, this)
        // requiredViewId always holds the id checked last, so the exception below names whichever
        // list is missing.
        var requiredViewId = R.id.episodeAndMoreRecyclerView
        val episodeAndMoreRecyclerView =
            ViewBindings.findChildViewById<VerticalGridView>(this, requiredViewId)
        if (episodeAndMoreRecyclerView != null) {
            requiredViewId = R.id.section_selector_recycler_view
            val sectionSelectorRecyclerView =
                ViewBindings.findChildViewById<VerticalGridView>(this, requiredViewId)
            if (sectionSelectorRecyclerView != null) {
                return@run UserDataReader().apply {
                    closedCaptionFormats = episodeAndMoreRecyclerView
                    outputs = sectionSelectorRecyclerView
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(requiredViewId))
    }
    /**
     * Both adapters are SectionSelectorItemAdapter; only the second argument differs, 1 for the
     * content list and 0 for the section selector.
     */
    val episodesAndMorePanelItemAdapter = SectionSelectorItemAdapter(this, 1)
    val sectionSelectorItemAdapter = SectionSelectorItemAdapter(this, 0)
    var onLinkedTitleShown: ((Any?) -> Unit)? = null
    var onLinkedTitleClick: ((Any?) -> Unit)? = null
    var onEpisodeClick: ((EpisodesAndMorePanelItemViewState.EpisodePanelViewState) -> Unit)? = null
    var onSeasonSectionDataNeeded: ((Any?) -> Unit)? = null

    var trackingScrollListener: DetailsTrackingScrollListener? = null
    /**
     * Called whenever a new [be.pellatix.lfvp.details.presentation.tv.viewstate.SelectableSection] is selected.
     */
    var onSelectableSectionSelected: ((SelectableSection) -> Unit)? = null

    var onDuplicateContentBannerShown: (() -> Unit)? = null

    var onUpsellBannerShown: (() -> Unit)? = null
    var onUpsellBannerPrimaryCallToActionClicked: (() -> Unit)? = null
    var onUpsellBannerSecondaryCallToActionClicked: (() -> Unit)? = null

    var onDuplicateContentBannerCallToActionClicked: (() -> Unit)? = null

    var scrollKey: String? = null
    var scrollStateHolder: zzt? = null

    override fun getType() = FocusType.PANEL_EPISODES

    /**
     * Null until scrollKey is assigned.
     */
    override fun getScrollStateKey(): String? {
        return scrollKey
    }

    init {
        // One decorator instance serves both lists; it keeps no fields, so its offsets depend only
        // on the list passed in.
        val spacingDecorator = EpisodesAndMorePanelVerticalSpacingDecorator()
        (binding.closedCaptionFormats as VerticalGridView).apply {
            addItemDecoration(spacingDecorator)
            adapter = episodesAndMorePanelItemAdapter
        }
        (binding.outputs as VerticalGridView).apply {
            addItemDecoration(spacingDecorator)
            adapter = sectionSelectorItemAdapter
        }
    }

    fun focusOnSeasonSelector() {
        // Posted rather than called directly, so focus moves only after the current main-thread
        // message finishes.
        Handler(Looper.getMainLooper()).post {
            (binding.outputs as VerticalGridView).requestFocus()
        }
    }

    fun focusOnContent() {
        Handler(Looper.getMainLooper()).post {
            (binding.closedCaptionFormats as VerticalGridView).requestFocus()
        }
    }

    /**
     * Sideways moves are allowed only while the content list holds focus; the section selector
     * blocks both directions.
     */
    override fun canMoveFocusLeft(): Boolean {
        return (binding.closedCaptionFormats as VerticalGridView).hasFocus()
    }

    override fun canMoveFocusRight(): Boolean {
        return (binding.closedCaptionFormats as VerticalGridView).hasFocus()
    }

    /**
     * Up is allowed inside the selector unless on its first row, and inside the content list only
     * when a SelectableSection lies above. Example: content at 3 with a section at 1 gives true;
     * at 0 it gives false.
     */
    override fun canMoveFocusUp(): Boolean {
        val seasonSelectorPosition = (binding.outputs as VerticalGridView).selectedPosition
        val contentSelectPosition = (binding.closedCaptionFormats as VerticalGridView).selectedPosition
        if ((binding.outputs as VerticalGridView).hasFocus() && seasonSelectorPosition != RecyclerView.NO_POSITION && seasonSelectorPosition > 0) {
            return true
        } else if ((binding.closedCaptionFormats as VerticalGridView).hasFocus() && contentSelectPosition != RecyclerView.NO_POSITION && contentSelectPosition > 0) {
            // Allow focus to move to the section selector when at least one selectable section
            // is in the list above the current item.
            val items = episodesAndMorePanelItemAdapter.items
            // The bounds check keeps subList from throwing if the selected position is past the
            // current items; subList excludes the current item itself.
            return items.size > 0 && contentSelectPosition >= 0 && contentSelectPosition < items.size &&
                items.subList(0, contentSelectPosition).any { it is SelectableSection }
        }
        return false
    }

}
