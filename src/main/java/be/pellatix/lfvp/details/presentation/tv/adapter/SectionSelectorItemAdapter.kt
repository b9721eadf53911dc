/*
 * One RecyclerView adapter serves two lists of a TV details panel and switches every behaviour on
 * classId. With 0 it renders a column of selectable section labels; with 1 it renders the panel's
 * mixed rows: episodes, linked titles, section titles, loading indicators and two kinds of banner.
 * Callers assign items and then drive the highlight through setSelectedPosition. In selector mode
 * that method sends select and unselect payloads, which the payload-aware onBindViewHolder applies
 * without a full rebind. In panel mode it instead moves the listener's section list and selector
 * adapter to the chosen row's section and reports the row; view holder clicks and impressions are
 * forwarded to the EpisodesAndMorePanelLayout listener.
 */
package be.pellatix.lfvp.details.presentation.tv.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import be.pellatix.lfvp.details.R
import be.pellatix.lfvp.details.databinding.DuplicateContentBannerItemBinding
import be.pellatix.lfvp.details.databinding.EpisodeItemWithDescriptionBinding
import be.pellatix.lfvp.details.databinding.EpisodeItemWithRoundViewShapeBinding
import be.pellatix.lfvp.details.databinding.LegalTextItemBinding
import be.pellatix.lfvp.details.databinding.LinkedTitleItemBinding
import be.pellatix.lfvp.details.databinding.LoadingIndicatorItemBinding
import be.pellatix.lfvp.details.databinding.SectionTitleItemBinding
import be.pellatix.lfvp.details.databinding.UpsellBannerItemBinding
import be.pellatix.lfvp.details.presentation.adapter.EpisodeItemWithDescriptionViewHolder
import be.pellatix.lfvp.details.presentation.adapter.LinkedTitleViewHolder
import be.pellatix.lfvp.details.presentation.adapter.SectionAdapter
import be.pellatix.lfvp.details.presentation.adapter.SectionTitleViewHolder
import be.pellatix.lfvp.details.presentation.adapter.UpsellBannerViewHolder
import be.pellatix.lfvp.details.presentation.tv.EpisodesAndMorePanelLayout
import be.pellatix.lfvp.details.presentation.tv.viewstate.EpisodesAndMorePanelItemViewState
import be.pellatix.lfvp.details.presentation.tv.viewstate.SectionSelectorItem
import be.pellatix.lfvp.details.presentation.tv.viewstate.SelectableSection
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

/**
 * Adapter for the episodes and more panel.
 * [classId] 0 shows the section selector items, 1 shows the panel items.
 */
class SectionSelectorItemAdapter(
    val listener: EpisodesAndMorePanelLayout,
    val classId: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this list triggers no notify call in this class, so the caller must notify the
     * adapter after replacing it. Elements are cast to SectionSelectorItem in selector mode and to
     * EpisodesAndMorePanelItemViewState in panel mode.
     */
    var items: List<ViewStateDiffable> = emptyList()
    /**
     * A value of -1 means nothing is selected. The panel starts at 0, so a first
     * setSelectedPosition(0) on the panel adapter changes nothing and fires no callbacks.
     */
    private var selectedPosition: Int = when (classId) {
        1 -> 0
        else -> -1
    }

    override fun getItemCount(): Int = items.size

    /**
     * In panel mode the view type is a layout resource id, which onCreateViewHolder switches on.
     * For example, an episode whose description is null or "  " gets
     * episode_item_without_description. Selector mode uses the default type for every row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (classId) {
            1 -> when (val item = items[position] as EpisodesAndMorePanelItemViewState) {
                is EpisodesAndMorePanelItemViewState.Episode -> if (item.viewState.description.isNullOrBlank()) {
                    R.layout.episode_item_without_description
                } else {
                    R.layout.episode_item_with_description
                }

                is EpisodesAndMorePanelItemViewState.LinkedTitle -> R.layout.linked_title_item

                is EpisodesAndMorePanelItemViewState.SectionTitle -> R.layout.section_title_item

                is EpisodesAndMorePanelItemViewState.LoadingIndicator -> R.layout.loading_indicator_item

                is EpisodesAndMorePanelItemViewState.UpsellBanner -> R.layout.upsell_banner_item

                is EpisodesAndMorePanelItemViewState.DuplicateContentBanner -> R.layout.duplicate_content_banner_item
            }

            else -> super.getItemViewType(position)
        }
    }

    /**
     * In selector mode every row inflates side_panel_item and binds it with LegalTextItemBinding,
     * whatever the view type.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (classId) {
            0 -> {
                val binding = LegalTextItemBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.side_panel_item, parent, false)
                )

                SectionSelectorItemViewHolder(
                    binding = binding,
                    listener = listener
                )
            }

            else ->{
                // Each layout id from getItemViewType maps to one holder here; any other id raises
                // an IllegalStateException through error.
                val inflater = LayoutInflater.from(parent.context)
                when (viewType) {
                    R.layout.episode_item_with_description -> {
                        EpisodeItemWithDescriptionViewHolder(
                            binding = EpisodeItemWithDescriptionBinding.inflate(inflater, parent, false),
                            headersBuilder = null,
                            onItemClick = { listener.onPrimaryActionClicked(it) },
                        )
                    }
                    // Both episode layouts share EpisodeItemWithDescriptionViewHolder; only the
                    // binding differs, and both report clicks as a primary action.
                    R.layout.episode_item_without_description -> {
                        EpisodeItemWithDescriptionViewHolder(
                            binding = EpisodeItemWithRoundViewShapeBinding.inflate(inflater, parent, false),
                            headersBuilder = null,
                            onItemClick = { listener.onPrimaryActionClicked(it) },
                        )
                    }
                    R.layout.linked_title_item -> {
                        LinkedTitleViewHolder(
                            binding = LinkedTitleItemBinding.bind(inflater.inflate(R.layout.linked_title_item, parent, false)),
                            onItemClick = { listener.onLinkedTitleClick?.invoke(it) },
                            onLinkedTitleShown = { listener.onLinkedTitleShown?.invoke(it) },
                            onFocusChanged = null,
                        )
                    }
                    R.layout.section_title_item -> {
                        SectionTitleViewHolder(
                            SectionTitleItemBinding.inflate(inflater, parent, false),
                        )
                    }
                    R.layout.loading_indicator_item -> {
                        SectionAdapter.LoadingIndicatorViewHolder(
                            LoadingIndicatorItemBinding.inflate(inflater, parent, false).root,
                        )
                    }
                    R.layout.upsell_banner_item -> {
                        UpsellBannerViewHolder(
                            UpsellBannerItemBinding.inflate(inflater, parent, false).root,
                            onPrimaryCallToActionButtonClicked = { listener.onUpsellBannerPrimaryCallToActionClicked?.invoke() },
                            onSecondaryCallToActionButtonClicked = { listener.onUpsellBannerSecondaryCallToActionClicked?.invoke() },
                            onUpsellBannerShown = { listener.onUpsellBannerShown?.invoke() },
                        )
                    }
                    // Duplicate-content banners reuse UpsellBannerViewHolder with an empty
                    // secondary action, so only the primary button and the shown event reach the
                    // listener.
                    R.layout.duplicate_content_banner_item -> {
                        UpsellBannerViewHolder(
                            DuplicateContentBannerItemBinding.inflate(inflater, parent, false).root,
                            { listener.onDuplicateContentBannerCallToActionClicked?.invoke() },
                            {},
                            { listener.onDuplicateContentBannerShown?.invoke() },
                        )
                    }
                    else -> error("Unknown ViewHolder for $viewType")
                }
            }
        }

    }

    /**
     * Full bind. A selector row is highlighted by comparing its current adapter position with the
     * stored selectedPosition, so a rebind reproduces whatever setSelectedPosition last chose.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (classId) {
            0 -> {
                val episodeItemViewHolder = viewHolder as SectionSelectorItemViewHolder
                val item = items[position] as SectionSelectorItem
                val selectedPosition = selectedPosition
                with(episodeItemViewHolder.binding) {
                    legalText.text = item.text
                    val isSelected = episodeItemViewHolder.bindingAdapterPosition == selectedPosition
                    legalText.isSelected = isSelected
                }

            }
            else -> {
                // The casts below hold because the holder was created from the view type of this
                // same item. Loading indicator holders match no branch and get no binding.
                val item = items[position] as EpisodesAndMorePanelItemViewState
                when (viewHolder) {
                    is EpisodeItemWithDescriptionViewHolder -> {
                        viewHolder.bind((item as EpisodesAndMorePanelItemViewState.Episode).viewState)
                    }

                    is SectionTitleViewHolder -> {
                        val viewState = (item as EpisodesAndMorePanelItemViewState.SectionTitle).viewState
                        viewHolder.binding.root.text = viewState.title
                    }

                    is LinkedTitleViewHolder -> {
                        viewHolder.bind((item as EpisodesAndMorePanelItemViewState.LinkedTitle).viewState)
                    }

                    is UpsellBannerViewHolder -> when (item) {
                        is EpisodesAndMorePanelItemViewState.UpsellBanner -> viewHolder.bind(item.viewState)

                        is EpisodesAndMorePanelItemViewState.DuplicateContentBanner -> viewHolder.bind(item.viewState)

                        else -> Unit
                    }
                }
            }
        }

    }

    /**
     * Payload bind, reached through notifyItemChanged calls with payloads.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when (classId) {
            0 -> {
                val codeItemViewHolder = holder as SectionSelectorItemViewHolder
                // The most recent select or unselect payload takes precedence
                val payload = payloads.lastOrNull { it == PAYLOAD_SELECT_ITEM || it == PAYLOAD_UNSELECT_ITEM }
                if (payload == PAYLOAD_SELECT_ITEM) {
                    codeItemViewHolder.binding.legalText.isSelected = true
                } else if (payload == PAYLOAD_UNSELECT_ITEM) {
                    codeItemViewHolder.binding.legalText.isSelected = false
                } else {
                    // With no selection payload, the default implementation falls through to the
                    // full bind above.
                    super.onBindViewHolder(holder, position, payloads)
                }
            }

            else -> super.onBindViewHolder(holder, position, payloads)
        }

    }

    /**
     * Selector mode: moving the selection from 2 to 5 sends an unselect payload to row 2 and a
     * select payload to row 5, and passing -1 only clears the old row. Panel mode: selecting row 7
     * whose sectionSelectorIndex is 2 moves the sections list and the selector adapter to 2 and
     * reports 7 to onSelectableSectionSelected.
     */
    fun setSelectedPosition(position: Int) {
        when (classId) {
            0 -> {
                // The previous row is unselected before the new one is selected. When both are the
                // same row, the merged payloads keep it selected because the select payload comes last.
                val previousPosition = selectedPosition
                if (previousPosition != -1) {
                    notifyItemChanged(previousPosition, PAYLOAD_UNSELECT_ITEM)
                }
                if (position != -1) {
                    notifyItemChanged(position, PAYLOAD_SELECT_ITEM)
                }
                selectedPosition = position
            }

            else -> {
                // The new position is stored even when it lies outside items, but the cast and the
                // listener updates happen only for an index that exists.
                if (selectedPosition != position) {
                    selectedPosition = position
                    if (position in items.indices) {
                        val item = items[position] as SelectableSection
                        listener.apply {
                            // Each list's item alignment offset becomes half of its top in the
                            // window; a list whose top sits at y = 400 gets an offset of 200.
                            binding.episodeAndMoreRecyclerView.setItemAlignmentOffset(
                                binding.episodeAndMoreRecyclerView.yPositionInWindow / 2
                            )
                            binding.sectionsRecyclerView.setItemAlignmentOffset(
                                binding.sectionsRecyclerView.yPositionInWindow / 2
                            )
                            binding.sectionsRecyclerView.setSelectedPosition(item.sectionSelectorIndex)
                            sectionSelectorItemAdapter.setSelectedPosition(item.sectionSelectorIndex)
                            onSelectableSectionSelected?.invoke(position)
                        }
                    }
                }
            }
        }

    }


    /**
     * Selector row holder. Its click reports the row's current adapter position instead of a
     * position captured at bind time, so the value stays right after rows move.
     */
    class SectionSelectorItemViewHolder(
        val binding: LegalTextItemBinding,
        listener: EpisodesAndMorePanelLayout,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.legalText.setOnClickListener {
                listener.onSectionSelectorItemClicked(bindingAdapterPosition)
            }
        }
    }

    /**
     * Payload markers are compared by equality in the payload bind, and each one only toggles
     * legalText.isSelected.
     */
    companion object {
        private const val PAYLOAD_SELECT_ITEM = "payload_select_item"
        private const val PAYLOAD_UNSELECT_ITEM = "payload_unselect_item"
    }
}

/** Vertical position of the view within its window. */
private val View.yPositionInWindow: Int
    get() {
        // getLocationInWindow writes x into index 0 and y into index 1, so index 1 is the view's
        // top edge in window coordinates.
        val location = IntArray(2)
        getLocationInWindow(location)
        return location[1]
    }
