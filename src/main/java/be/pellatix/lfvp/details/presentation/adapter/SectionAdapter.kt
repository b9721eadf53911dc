/*
 * Turns a list of SectionViewState values into the rows of the details screen's RecyclerView, with
 * one view holder class per section kind, chosen by each section's layoutId. The caller sets
 * `sections` and then sends the matching notify calls. A full bind dispatches on the holder's
 * class and casts the section to the type that holder expects. A partial bind carries a string
 * payload that moves focus, starts scroll tracking or refreshes only part of a row. The focus
 * helpers find the first section of a kind and send a payload to that row, so they do nothing
 * until such a section is in the list. The adapter keeps its RecyclerView only while attached, and
 * saves or restores nested-list scroll positions through the shared ScrollStateHolder.
 */
package be.pellatix.lfvp.details.presentation.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import be.pellatix.lfvp.common.layoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.leanback.widget.VerticalGridView
import be.pellatix.lfvp.analytics.AnalyticsEvent
import be.pellatix.lfvp.common.loadRemoteImage
import arrow.core.Either
import be.pellatix.lfvp.details.R
import be.pellatix.lfvp.details.databinding.ButtonsItemBinding
import be.pellatix.lfvp.details.databinding.DescriptionAndMetadataItemBinding
import be.pellatix.lfvp.details.databinding.DropdownItemBinding
import be.pellatix.lfvp.details.databinding.DuplicateContentBannerItemBinding
import be.pellatix.lfvp.details.databinding.EpisodeItemWithDescriptionBinding
import be.pellatix.lfvp.details.databinding.EpisodeItemWithRoundViewShapeBinding
import be.pellatix.lfvp.details.databinding.EpisodesAndMorePanelItemBinding
import be.pellatix.lfvp.details.databinding.ExtrasPanelBinding
import be.pellatix.lfvp.details.databinding.HeaderItemBinding
import be.pellatix.lfvp.details.databinding.LegalTextItemBinding
import be.pellatix.lfvp.details.databinding.LinkedTitleItemBinding
import be.pellatix.lfvp.details.databinding.LoadingIndicatorItemBinding
import be.pellatix.lfvp.details.databinding.MenuHeaderItemBinding
import be.pellatix.lfvp.details.databinding.MoreLikeThisPanelBinding
import be.pellatix.lfvp.details.databinding.PlayUntilLabelItemBinding
import be.pellatix.lfvp.details.databinding.PremiumProductItemBinding
import be.pellatix.lfvp.details.databinding.SectionTitleItemBinding
import be.pellatix.lfvp.details.databinding.SmallTitleItemBinding
import be.pellatix.lfvp.details.databinding.UpsellBannerItemBinding
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.presentation.DefaultDetailsViewModel
import be.pellatix.lfvp.details.presentation.DetailsCallbacks
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.details.presentation.composable.SeasonComposeView
import be.pellatix.lfvp.details.presentation.tv.viewstate.SelectableSection
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.Buttons
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.ComingSoon
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.DescriptionAndMetaData
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.Dropdown
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.DuplicateContentBanner
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.Episode
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.EpisodeSectionTitle
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.EpisodesAndMorePanel
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.ExtrasPanel
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.Header
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.LegalText
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.LinkedTitle
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.LoadingIndicator
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.MenuHeader
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.MoreLikeThisPanel
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.PlayUntilLabel
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.PremiumProduct
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.SmallTitle
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.UpsellBanner
import be.pellatix.lfvp.details.presentation.viewstate.EpisodeViewState
import be.pellatix.lfvp.details.domain.Button as DomainButton
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder.ScrollStateKeyProvider
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffableDiffUtilCallback
import be.pellatix.lfvp.details.api.DownloadButtonRenderer
import be.pellatix.lfvp.uicomponents.utils.getAttributePixelSizeValue

/**
 * The fragment passed as listener supplies every row callback and, through its viewModel, the
 * cached details the panels read. downloadButtonRenderer may be null and is handed unchanged to
 * the buttons row and to both episode layouts.
 */
class SectionAdapter(
    val listener: DetailsFragment,
    val lifecycle: Lifecycle,
    val scrollStateHolder: ScrollStateHolder,
    val downloadButtonRenderer: DownloadButtonRenderer?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by getItemCount, getItemViewType and every bind. Assigning a new list sends no
     * notification, so the caller must dispatch the matching notify calls itself, or rows and
     * positions fall out of step.
     */
    var sections: List<SectionViewState> = emptyList()
    /**
     * Set in onAttachedToRecyclerView and cleared on detach. While it is null,
     * findFocusAwareViewHolder returns null and focusMoreLikeThisPanel sends nothing.
     */
    var recyclerView: RecyclerView? = null

    // Tracks whether the Buttons cell still has to request focus, so we don't keep stealing focus
    // on every data update.
    var pendingRequestButtonsFocusRequest: Boolean = true

    fun hasMenuHeader() = sections.any { it is MenuHeader }

    /**
     * Returns -1 when there is no MenuHeader, which callers test against NO_ITEM_CHANGED.
     */
    private fun findMenuHeaderIndex(): Int = sections.indexOfFirst { it is MenuHeader }

    /**
     * Finds the [FocusAwareViewHolder] that contains the currently focused child,
     * if it is a [FocusAwareViewHolder].
     */
    fun findFocusAwareViewHolder(): FocusAwareViewHolder? {
        val rv = recyclerView ?: return null
        // focusedChild is the direct child of the RecyclerView that has focus or contains it. The
        // holder found is therefore that row's, even when focus sits deep inside a nested grid.
        val focusedChild = rv.focusedChild ?: return null
        val holder = rv.findContainingViewHolder(focusedChild)
        if (holder is FocusAwareViewHolder) return holder
        return null
    }

    override fun getItemCount(): Int = sections.size

    override fun getItemViewType(position: Int): Int {
        // The layoutId doubles as the view type, so onCreateViewHolder needs a branch for every id
        // a section can report. An Episode section must report either layoutIdWithDescription or
        // layoutIdWithoutDescription, as those are the only episode branches there.
        return sections[position].layoutId
    }

    fun hasButtons(): Boolean = sections.any { it is Buttons }

    fun focusButtons() {
        // The payload handler for PAYLOAD_REQUEST_BUTTONS_FOCUS does not clear this flag, so the
        // next full bind of the Buttons row also requests focus.
        pendingRequestButtonsFocusRequest = true
        val buttonsIndex = sections.indexOfFirst { it is Buttons }
        // For example, with Buttons at index 2, indexOfFirst gives 2, which is greater than -1, so
        // row 2 gets the payload. A list without Buttons gives -1 and nothing is sent.
        if (buttonsIndex > NO_ITEM_CHANGED) {
            notifyItemChanged(buttonsIndex, PAYLOAD_REQUEST_BUTTONS_FOCUS)
        }
    }

    /**
     * Also requests tracking of the episodes panel.
     */
    fun focusMenuHeader() {
        val menuHeaderIndex = findMenuHeaderIndex()
        if (menuHeaderIndex > NO_ITEM_CHANGED) {
            notifyItemChanged(menuHeaderIndex, PAYLOAD_REQUEST_MENU_HEADER_FOCUS)
        }

        // The tracking request is sent independently of the menu header. A screen with an episodes
        // panel but no menu header still starts tracking.
        val episodesPanelIndex = sections.indexOfFirst { it is EpisodesAndMorePanel }
        if (episodesPanelIndex > NO_ITEM_CHANGED) {
            notifyItemChanged(episodesPanelIndex, PAYLOAD_REQUEST_EPISODES_PANEL_TRACKING)
        }
    }

    fun focusMoreLikeThisPanel() {
        val index = sections.indexOfFirst { it is MoreLikeThisPanel }
        if (index > NO_ITEM_CHANGED) {
            val rv = recyclerView ?: return
            // Unlike the other helpers, the notify call is posted to the RecyclerView's message
            // queue, so it runs after the current frame's work. The index is captured now, so it
            // refers to the list as it was when this method ran.
            rv.post {
                notifyItemChanged(index, PAYLOAD_REQUEST_MORE_LIKE_THIS_PANEL_FOCUS)
            }
        }
    }

    fun requestEpisodesPanelFocus() {
        val episodesPanelIndex = sections.indexOfFirst { it is EpisodesAndMorePanel }
        if (episodesPanelIndex > NO_ITEM_CHANGED) {
            notifyItemChanged(episodesPanelIndex, PAYLOAD_REQUEST_EPISODES_PANEL_FOCUS)
        }
    }

    fun requestExtrasPanelFocus() {
        val extrasPanelIndex = sections.indexOfFirst { it is ExtrasPanel }
        if (extrasPanelIndex > NO_ITEM_CHANGED) {
            notifyItemChanged(extrasPanelIndex, PAYLOAD_REQUEST_EXTRAS_PANEL_FOCUS)
        }
    }

    fun focusSectionsPanel() {
        // The sections list lives inside the same EpisodesAndMorePanel row as the episodes list.
        // This therefore targets that row, but with a payload that focuses sectionsRecyclerView
        // instead.
        val sectionsPanelIndex = sections.indexOfFirst { it is EpisodesAndMorePanel }
        if (sectionsPanelIndex > NO_ITEM_CHANGED) {
            notifyItemChanged(sectionsPanelIndex, PAYLOAD_REQUEST_SECTIONS_PANEL_FOCUS)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Every binding is inflated with attachToRoot false, because RecyclerView adds the row
        // itself. An unmatched view type throws IllegalStateException through error().
        val inflater = parent.layoutInflater
        return when (viewType) {
            PlayUntilLabel.layoutId ->
                PlayUntilLabelTextViewHolder(
                    PlayUntilLabelItemBinding.inflate(inflater, parent, false)
                )

            LegalText.layoutId ->
                LegalTextViewHolder(LegalTextItemBinding.inflate(inflater, parent, false))

            Header.layoutId ->
                HeaderViewHolder(HeaderItemBinding.inflate(inflater, parent, false))

            SmallTitle.layoutId ->
                SmallTitleViewHolder(
                    SmallTitleItemBinding.inflate(inflater, parent, false),
                    listener::onSmallTitleAccessibilityFocused,
                )

            Buttons.layoutId ->
                ButtonsViewHolder(
                    ButtonsItemBinding.inflate(inflater, parent, false),
                    listener,
                    downloadButtonRenderer,
                )

            DescriptionAndMetaData.layoutId -> DescriptionAndMetaDataViewHolder(
                DescriptionAndMetadataItemBinding.inflate(inflater, parent, false)
            )

            LinkedTitle.layoutId -> {
                LinkedTitleViewHolder(
                    LinkedTitleItemBinding.inflate(inflater, parent, false),
                    { listener.onLinkedTitleClicked(it) },
                    { listener.onLinkedTitleShown(it) },
                    null,
                )
            }

            MenuHeader.layoutId ->
                MenuHeaderViewHolder(
                    MenuHeaderItemBinding.inflate(inflater, parent, false),
                    listener::onMenuHeaderItemSelected,
                    listener::onMenuHeaderTabNotFound,
                    listener::onMenuHeaderAccessibilityFocused,
                )

            PremiumProduct.layoutId -> {
                PremiumProductViewHolder(
                    PremiumProductItemBinding.inflate(inflater, parent, false)
                )
            }

            MoreLikeThisPanel.layoutId -> {
                return MoreLikeThisPanelViewHolder(
                    MoreLikeThisPanelBinding.inflate(inflater, parent, false),
                    listener,
                    scrollStateHolder,
                )
            }

            ExtrasPanel.layoutId -> {
                return ExtrasPanelViewHolder(
                    ExtrasPanelBinding.inflate(inflater, parent, false),
                    listener,
                )
            }

            EpisodesAndMorePanel.layoutId -> {
                DualEpisodePanelViewHolder(
                    EpisodesAndMorePanelItemBinding.inflate(inflater, parent, false),
                    scrollStateHolder,
                    lifecycle,
                    listener::onLinkedTitleClicked,
                    listener::onLinkedTitleShown,
                    listener::onEpisodeClicked,
                    listener::onSelectableSectionSelected,
                    listener::onSeasonSectionDataNeeded,
                    listener::onUpsellBannerPrimaryCallToActionClicked,
                    listener::onUpsellBannerSecondaryCallToActionClicked,
                    listener::onDuplicateContentBannerCallToActionClicked,
                    listener::onUpsellBannerShown,
                    listener::onDuplicateContentBannerShown,
                )
            }

            EpisodeSectionTitle.layoutId -> {
                SectionTitleViewHolder(
                    SectionTitleItemBinding.inflate(inflater, parent, false)
                )
            }

            // Both episode layouts use the same holder class and callbacks. Each callback receives
            // a position and looks the episode up in the current sections when it fires, so it
            // sees the list as it is at click time.
            Episode.layoutIdWithDescription -> EpisodeItemWithDescriptionViewHolder(
                binding = EpisodeItemWithDescriptionBinding.inflate(inflater, parent, false),
                headersBuilder = downloadButtonRenderer,
                onItemClick = { listener.onEpisodeClicked(episodeAt(it)) },
                onReadMore = { listener.onReadMoreToggled(episodeAt(it)) },
                onDownloadClick = { listener.onEpisodeDownloadClicked(episodeAt(it)) }
            )

            Episode.layoutIdWithoutDescription -> EpisodeItemWithDescriptionViewHolder(
                binding = EpisodeItemWithRoundViewShapeBinding.inflate(inflater, parent, false),
                headersBuilder = downloadButtonRenderer,
                onItemClick = { listener.onEpisodeClicked(episodeAt(it)) },
                onReadMore = { listener.onReadMoreToggled(episodeAt(it)) },
                onDownloadClick = { listener.onEpisodeDownloadClicked(episodeAt(it)) }
            )

            Dropdown.layoutId -> DropdownViewHolder(
                DropdownItemBinding.inflate(inflater, parent, false),
                { listener.onDropdownClicked() }
            )

            ComingSoon.layoutId -> {
                // Built in code rather than inflated, so it gets explicit params: full row width
                // and the height of its content.
                val layout = ComingSoonViewHolder.Parent(parent.context, null, 0).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                ComingSoonViewHolder(
                    layout
                )
            }

            LoadingIndicator.layoutId -> {
                val layout =
                    LoadingIndicatorItemBinding.inflate(inflater, parent, false).root
                LoadingIndicatorViewHolder(layout)
            }

            UpsellBanner.layoutId -> UpsellBannerViewHolder(
                UpsellBannerItemBinding.inflate(inflater, parent, false).root,
                listener::onUpsellBannerPrimaryCallToActionClicked,
                listener::onUpsellBannerSecondaryCallToActionClicked,
                listener::onUpsellBannerShown,
            )

            // The duplicate-content banner reuses the upsell holder with a single action. The
            // empty lambda fills the secondary action slot, so that action does nothing.
            DuplicateContentBanner.layoutId -> UpsellBannerViewHolder(
                DuplicateContentBannerItemBinding.inflate(inflater, parent, false).root,
                listener::onDuplicateContentBannerCallToActionClicked,
                {},
                listener::onDuplicateContentBannerShown,
            )

            else -> error("Unknown ViewHolder for $viewType")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        // Saves the nested list's scroll position under the holder's key before the row is reused,
        // so the next bind of that panel can restore it.
        when (holder) {
            is MoreLikeThisPanelViewHolder -> {
                with(holder) {
                    scrollStateHolder.saveScrollState(binding.moreLikeThisGrid, this)
                }
            }

            is DualEpisodePanelViewHolder -> {
                with(holder) {
                    // For the episodes panel, the save goes through the panel layout's own
                    // nullable scrollStateHolder, with the layout itself as key provider. When
                    // that holder is null, nothing is saved.
                    binding.root.let { scrollStateHolder ->
                        scrollStateHolder.scrollStateHolder?.saveScrollState(
                            scrollStateHolder.binding.episodeAndMoreRecyclerView,
                            scrollStateHolder
                        )
                    }
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The casts below rely on the holder having been created for sections[position].layoutId.
        // If a section's kind changes without a view type change, the cast throws
        // ClassCastException.
        val section = sections[position]
        when (holder) {
            is PlayUntilLabelTextViewHolder -> holder.binding.root.bind(section as PlayUntilLabel)
            is LegalTextViewHolder -> holder.binding.legalText.text =
                (section as LegalText).text

            is HeaderViewHolder -> holder.let {
                val content = section as Header
                with(it.binding) {
                    (root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // Resolves the section's spacing attribute to pixels, with -1 passed as
                        // the default for the lookup. Reassigning layoutParams makes the view lay
                        // out again with the new margin.
                        topMargin = root.context.getAttributePixelSizeValue(content.topSpacing.margin, -1)
                    }.run {
                        root.layoutParams = this
                    }

                    headerTitleTextview.bind(content.title)
                    headerLogoImageView.loadRemoteImage(content.logoImageUrl)
                    metaDataTextLayout.bind(content.metaData)

                    // The poster views are nullable bindings, present only in some layout
                    // variants. The poster card is hidden when posterImageUrl is null and shown
                    // otherwise.
                    content.posterImageUrl.let { imageUrl ->
                        headerPosterImageView?.loadRemoteImage(imageUrl)

                        headerPosterImageOverlayView?.loadRemoteImage(content.posterOverlayImageUrl)

                        headerPosterCardView?.visibility = if (imageUrl == null) View.GONE else View.VISIBLE
                    }
                }
            }

            is SmallTitleViewHolder -> holder.binding.root.text = (section as SmallTitle).title
            is ButtonsViewHolder -> holder.let {
                it.binding.root.bind(section as Buttons)
                if (pendingRequestButtonsFocusRequest) {
                    // Focus is posted so it runs after this bind and layout. The flag is then
                    // cleared, so later full rebinds from data updates do not pull focus back to
                    // the buttons.
                    it.binding.root.post { it.binding.root.requestFocus() }
                    pendingRequestButtonsFocusRequest = false
                }
            }

            is DescriptionAndMetaDataViewHolder -> holder.let {
                section as DescriptionAndMetaData
                with(it.binding) {
                    descriptionTextView.text = section.description

                    labelAndTextMetaDataRecyclerView.visibility =
                        if (section.metaData.isEmpty()) View.GONE else View.VISIBLE
                    val labelAndTextMetaDataAdapter = it.labelAndTextMetaDataAdapter
                    // The old list is read from the nested adapter before it is replaced.
                    // Assigning the new list first would diff it against itself and dispatch no
                    // changes. calculateDiff runs with move detection on.
                    val labelAndTextCallback = ViewStateDiffableDiffUtilCallback(
                        labelAndTextMetaDataAdapter.descriptionMetaData,
                        section.metaData
                    )
                    labelAndTextMetaDataAdapter.descriptionMetaData = section.metaData
                    DiffUtil.calculateDiff(labelAndTextCallback, true)
                        .dispatchUpdatesTo(labelAndTextMetaDataAdapter)

                    iconsMetaDataRecyclerView.visibility =
                        if (section.ratingIcons.isEmpty()) View.GONE else View.VISIBLE
                    val iconsMetaDataAdapter = it.iconsMetaDataAdapter
                    val iconsCallback = ViewStateDiffableDiffUtilCallback(
                        iconsMetaDataAdapter.descriptionMetaData,
                        section.ratingIcons
                    )
                    iconsMetaDataAdapter.descriptionMetaData = section.ratingIcons
                    DiffUtil.calculateDiff(iconsCallback, true)
                        .dispatchUpdatesTo(iconsMetaDataAdapter)

                    // Each full bind of this row reports to the view model. The cast throws if the
                    // fragment's viewModel is a different implementation.
                    val viewModel = listener.viewModel as DefaultDetailsViewModel
                    viewModel.onDescriptionAndMetadataSectionBound()
                }
            }

            is LinkedTitleViewHolder -> holder.bind((section as LinkedTitle).viewState)
            is MenuHeaderViewHolder -> holder.binding.root.bind(section as MenuHeader)
            is MoreLikeThisPanelViewHolder -> holder.let {
                section as MoreLikeThisPanel
                with(it.binding) {
                    // A fixed key, so every more-like-this panel shares one saved scroll slot. It
                    // is set before restoreScrollState below reads it.
                    it.scrollKey = MORE_LIKE_THIS_PANEL_DIFF_ID

                    moreLikeThisGrid.run {
                        (adapter as MoreLikeThisPanelItemAdapter).let { itemAdapter ->
                            val callback = ViewStateDiffableDiffUtilCallback(itemAdapter.items, section.items)
                            itemAdapter.items = section.items
                            DiffUtil.calculateDiff(callback, true).dispatchUpdatesTo(itemAdapter)
                        }
                    }

                    // Restored after the diff is dispatched, so the grid already holds its items
                    // when the saved position is applied.
                    it.scrollStateHolder.restoreScrollState(
                        it.binding.moreLikeThisGrid,
                        it,
                    )
                }
            }

            is ExtrasPanelViewHolder -> holder.let {
                section as ExtrasPanel
                // Fixed scroll key for the extras panel, the same for every bind.
                it.scrollKey = EXTRAS_PANEL_DIFF_ID
                with(it.binding.linkedTitleItem) {
                    with(section.linkedItem) {
                        extrasTitleView.text = title
                        extrasOverflowView?.text = description
                        extrasThumbnailImageView.loadRemoteImage(imageUrl)
                        extrasThumbnailImageViewOverlayView.loadRemoteImage(overlayImageUrl)
                    }
                    extrasDescriptionContainer?.contentDescription = section.linkedItem.title
                    // The click listener is replaced on each bind and captures this bind's
                    // linkedItem, so a recycled row never opens the previous title.
                    extrasCardView.setOnClickListener {
                        holder.onLinkedTitleClicked(section.linkedItem)
                    }
                }
            }

            is DualEpisodePanelViewHolder -> holder.bind(
                section as EpisodesAndMorePanel
            )

            is SectionTitleViewHolder -> holder.binding.root.text =
                (section as EpisodeSectionTitle).viewState.title

            is EpisodeItemWithDescriptionViewHolder -> holder.bind(
                (section as Episode).viewState
            )

            is DropdownViewHolder -> {
                section as Dropdown
                holder.binding.root.bind(
                    SeasonComposeView.State(
                        section.selectedItem,
                        section.canSelectASeason
                    )
                )
            }

            is ComingSoonViewHolder -> {
                holder.binding.bind(section as ComingSoon)
            }

            is PremiumProductViewHolder -> {
                section as PremiumProduct
                // isNotEmpty means an empty URL string counts as no logo, which hides the whole
                // group.
                val showLogoImageView = section.imageUrl.isNotEmpty()

                with(holder.binding) {
                    // Hide the group when no logo is available
                    blockedforSubscriptionGroup.isVisible = showLogoImageView
                    // return@with leaves only the with block, skipping the image load and content
                    // description; the rest of the bind is unaffected.
                    if (!showLogoImageView) return@with
                    blockedforSubscriptionLogo.loadRemoteImage(section.imageUrl)
                    blockedforSubscriptionLogo.contentDescription = section.name
                }
            }

            is UpsellBannerViewHolder -> {
                // This holder serves two section kinds; any other section leaves it unbound.
                when (section) {
                    is UpsellBanner -> holder.bind(section.viewState)
                    is DuplicateContentBanner -> holder.bind(section.viewState)
                    else -> Unit
                }
            }

            else -> {
                // no binding necessary
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>,
    ) {
        // Only the first payload is handled here; any further payloads merged into the same bind
        // are not acted on. An empty list, which means a full rebind, or an unknown payload falls
        // to super, which calls the two-argument onBindViewHolder.
        when (payloads.firstOrNull()) {
            PAYLOAD_REQUEST_MENU_HEADER_FOCUS -> {
                (holder as MenuHeaderViewHolder).binding.root.requestFocusKeepPosition()
            }

            PAYLOAD_REQUEST_BUTTONS_FOCUS -> {
                (holder as ButtonsViewHolder).let {
                    it.binding.root.post { it.binding.root.requestFocus() }
                }
            }

            PAYLOAD_REQUEST_MORE_LIKE_THIS_PANEL_FOCUS -> {
                (holder as MoreLikeThisPanelViewHolder).let {
                    it.binding.moreLikeThisGrid.post { it.binding.moreLikeThisGrid.requestFocus() }
                }
            }

            PAYLOAD_REQUEST_EXTRAS_PANEL_FOCUS -> {
                (holder as ExtrasPanelViewHolder).let {
                    it.binding.linkedTitleItem.extrasCardView.requestFocus()
                }
            }

            PAYLOAD_REQUEST_EPISODES_PANEL_FOCUS -> {
                (holder as DualEpisodePanelViewHolder)
                    .let {
                        val layout = it.binding.root
                        // If nothing is selected yet (selectedPosition below 0), the first
                        // SelectableSection item is selected so focus lands on it. If the panel
                        // has no such item, indexOfFirst gives -1 and the list stays unselected.
                        if (layout.binding.episodeAndMoreRecyclerView.selectedPosition < 0) {
                            layout.binding.episodeAndMoreRecyclerView.selectedPosition =
                                layout.episodesAndMorePanelItemAdapter.items.indexOfFirst { viewState -> viewState is SelectableSection }
                        }
                        layout.binding.episodeAndMoreRecyclerView.post {
                            layout.binding.episodeAndMoreRecyclerView.requestFocus()
                        }
                    }
            }

            PAYLOAD_REQUEST_EPISODES_PANEL_TRACKING -> {
                (holder as DualEpisodePanelViewHolder).let { holder ->
                    holder.binding.root
                        .run {
                            // trackingScrollListener may be null, in which case no tracking
                            // starts.
                            trackingScrollListener?.track(binding.episodeAndMoreRecyclerView)
                        }
                }
            }

            PAYLOAD_EPISODE_AND_MORE_CHANGED -> {
                (holder as DualEpisodePanelViewHolder).let {
                    with(it.binding.root) {
                        (sections[position] as EpisodesAndMorePanel).let {
                            // Diffs only the panel's inner items against the updated section
                            // instead of rebinding the whole row, then reapplies the selected item
                            // from the section. The old list is taken before it is replaced.
                            val callback = ViewStateDiffableDiffUtilCallback(
                                episodesAndMorePanelItemAdapter.items,
                                it.episodesAndMore
                            )
                            episodesAndMorePanelItemAdapter.items = it.episodesAndMore
                            DiffUtil.calculateDiff(callback, true)
                                .dispatchUpdatesTo(episodesAndMorePanelItemAdapter)
                            binding.episodeAndMoreRecyclerView.selectedPosition =
                                it.selectedEpisodesAndMoreItem
                        }
                    }
                }
            }

            // Matching this payload stops the fall-through to a full bind, so the row keeps its
            // current state.
            PAYLOAD_EPISODE_AND_MORE_BLOCK_BIND -> {
                // no binding necessary
            }

            PAYLOAD_EPISODE_AND_MORE_CHANGE_BIND -> {
                (holder as DualEpisodePanelViewHolder).bind(sections[position] as EpisodesAndMorePanel)
            }

            // Refreshes only the buttons view from the current section, without the focus request
            // a full bind may make.
            PAYLOAD_MY_LIST_STATE_CHANGED -> {
                (holder as ButtonsViewHolder).binding.root.bind(sections[position] as Buttons)
            }

            // Matching this payload stops the fall-through to a full bind.
            PAYLOAD_MENU_SELECTION_CHANGED -> {
                // no binding necessary
            }

            PAYLOAD_EPISODE_ITEM_READ_MORE_EXPANDED_CHANGED -> {
                (holder as EpisodeItemWithDescriptionViewHolder).apply {
                    // Updates only the read-more state of the episode row from the current
                    // section.
                    toggleReadMore((sections[position] as Episode).viewState)
                }
            }

            PAYLOAD_REQUEST_SECTIONS_PANEL_FOCUS -> {
                (holder as DualEpisodePanelViewHolder)
                    .let {
                        val layout = it.binding.root
                        if (layout.binding.sectionsRecyclerView.selectedPosition < 0) {
                            // Unlike the episodes list, which picks its first selectable item, the
                            // sections list defaults to index 0.
                            layout.binding.sectionsRecyclerView.selectedPosition = 0
                        }

                        layout.binding.sectionsRecyclerView
                            .post { layout.binding.sectionsRecyclerView.requestFocus() }
                    }
            }

            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * The payload bind compares payloads with these values by string equality, so each value must
     * be distinct.
     */
    private companion object {
        const val MORE_LIKE_THIS_PANEL_DIFF_ID = "more_like_this_panel_diff_id"
        const val EXTRAS_PANEL_DIFF_ID = "extras_panel_diff_id"
        /**
         * The value indexOfFirst returns when nothing matches, so `index > NO_ITEM_CHANGED` means
         * the section was found.
         */
        const val NO_ITEM_CHANGED = -1

        const val PAYLOAD_REQUEST_MENU_HEADER_FOCUS = "payload_request_menu_header_focus"
        const val PAYLOAD_REQUEST_BUTTONS_FOCUS = "payload_request_buttons_focus"
        const val PAYLOAD_REQUEST_MORE_LIKE_THIS_PANEL_FOCUS = "payload_request_more_like_this_panel_focus"
        const val PAYLOAD_REQUEST_EXTRAS_PANEL_FOCUS = "payload_request_extras_panel_focus"
        const val PAYLOAD_REQUEST_EPISODES_PANEL_FOCUS = "payload_request_episodes_panel_focus"
        const val PAYLOAD_REQUEST_SECTIONS_PANEL_FOCUS = "payload_request_sections_panel_focus"
        const val PAYLOAD_REQUEST_EPISODES_PANEL_TRACKING = "payload_request_episodes_panel_tracking"
        const val PAYLOAD_EPISODE_AND_MORE_CHANGED = "payload_episode_and_more_changed"
        const val PAYLOAD_EPISODE_AND_MORE_BLOCK_BIND = "payload_episode_and_more_block_bind"
        const val PAYLOAD_EPISODE_AND_MORE_CHANGE_BIND = "payload_episode_and_more_block_change_bind"
        const val PAYLOAD_MY_LIST_STATE_CHANGED = "myList_state_changed"
        const val PAYLOAD_MENU_SELECTION_CHANGED = "menu_selection_changed"
        const val PAYLOAD_EPISODE_ITEM_READ_MORE_EXPANDED_CHANGED = "diff_episode_read_more_expanded_changed"
    }

    /**
     * Each time a holder is created, and not on each bind, this logs one product_impression event
     * built from the view model's cached details. If there are no cached details, it passes
     * DetailError.NoCachedItem to handleFailure instead. It then wires the grid to the scroll
     * state holder and its item adapter.
     */
    class MoreLikeThisPanelViewHolder(
        val binding: MoreLikeThisPanelBinding,
        listener: DetailsFragment,
        val scrollStateHolder: ScrollStateHolder,
    ) : SectionViewHolder(binding.root), FocusAwareViewHolder, ScrollStateKeyProvider {

        init {
            val viewModel = listener.viewModel as DefaultDetailsViewModel
            val details = viewModel.cachedDetails

            when (val eitherData: Either<DetailError, Details> = details?.let { Either.Right(it) } ?: Either.Left(DetailError.NoCachedItem)) {
                is Either.Right -> eitherData.value.startTrackingViewAt(viewModel.callbacks)
                is Either.Left -> viewModel.handleFailure(eitherData.value)
            }

            (binding.moreLikeThisGrid).setup(listener)
        }

        override val type: FocusType = FocusType.PANEL_MORE_LIKE_THIS
        override fun canMoveFocusUp(): Boolean {
            val selectedPosition = binding.moreLikeThisGrid.selectedPosition
            val numberOfItems = ((binding.moreLikeThisGrid).adapter as MoreLikeThisPanelItemAdapter).items.size
            // Up is allowed only from positions 1 through size minus 1. With 6 items, position 0
            // gives false, 3 gives true, and -1 (no selection) gives false.
            return selectedPosition in 1..<numberOfItems
        }

        override fun canMoveFocusRight(): Boolean =
            true
        /**
         * Left is blocked when the selected position is a multiple of the more_like_this_columns
         * resource, that is, in the first column.
         */
        override fun canMoveFocusLeft(): Boolean =
            binding.moreLikeThisGrid.selectedPosition
                .rem(binding.root.context.resources.getInteger(R.integer.more_like_this_columns)) != 0

        /**
         * Null until the first bind, which sets it to the panel's fixed key.
         */
        var scrollKey: String? = null
        override val scrollStateKey: String?
            get() = scrollKey

        private fun RecyclerView.setup(listener: DetailsFragment) {
            // Registers the grid with the scroll state holder before its adapter is attached.
            scrollStateHolder.setupRecyclerView(this, this@MoreLikeThisPanelViewHolder)
            adapter = MoreLikeThisPanelItemAdapter(listener)
        }

        private fun Details.startTrackingViewAt(callbacks: DetailsCallbacks) {
            // The optional meta fields are added to the default parameters only when non-null, so
            // absent values leave their keys out rather than sending empty entries.
            val moreLikeThisTrackingData =
                callbacks.analytics.tracking.mapToMoreLikeThisListParams(this)
            val meta = moreLikeThisTrackingData.meta
            val requestId = meta?.requestId
            val provider = meta?.provider
            val abGroup = meta?.abGroup
            val eventTracker = callbacks.analytics.eventTracker
            val eventFactory = eventTracker.analyticsEventFactory
            val params = eventFactory.defaultParameters()
            params["screen_name"] = "detail"

            params["list_id"] = "more_like_this"
            params["list_name"] = moreLikeThisTrackingData.itemList
            params["list_orientation"] = "landscape"
            requestId?.let { params["list_request_id"] = it }
            provider?.let { params["list_provider"] = it }
            abGroup?.let { params["list_ab_group"] = it }
            params["screen_asset_id"] = this.id
            eventTracker.logEvent(AnalyticsEvent("product_impression", params))
        }
    }

    class PremiumProductViewHolder(val binding: PremiumProductItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            accessibilityFocusable(binding.root) { }
        }
    }

    class SmallTitleViewHolder(
        val binding: SmallTitleItemBinding,
        private val onSmallTitleAccessibilityFocused: () -> Unit,
    ) : SectionViewHolder(binding.root) {

        init {
            accessibilityFocusable(binding.root) {
                onSmallTitleAccessibilityFocused()
            }
        }
    }

    class PlayUntilLabelTextViewHolder(
        val binding: PlayUntilLabelItemBinding,
    ) : SectionViewHolder(binding.root)

    /**
     * A row of the details sections.
     */
    abstract class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class LoadingIndicatorViewHolder(view: View) : SectionViewHolder(view)

    /**
     * Casts without checking, so the position must point at an Episode in the current sections
     * when the callback fires.
     */
    private fun episodeAt(position: Int): EpisodeViewState = (sections[position] as Episode).viewState

    /**
     * What the rows hand to the page: their clicks and what they show.
     */
    interface ActionListener {
        fun onSmallTitleAccessibilityFocused()
        fun onMenuHeaderAccessibilityFocused()
        fun onMenuHeaderItemSelected(item: Any?)
        fun onMenuHeaderTabNotFound(item: Any?)
        fun onLinkedTitleClicked(id: String)
        fun onLinkedTitleShown(position: Int)
        fun onItemClicked(id: String)
        fun onEpisodeClicked(episode: EpisodeViewState)
        fun onSelectableSectionSelected(position: Int)
        fun onSeasonSectionDataNeeded(seasonIndex: Int)
        fun onReadMoreToggled(episode: EpisodeViewState)
        fun onEpisodeDownloadClicked(episode: EpisodeViewState)
        fun onDropdownClicked()
        fun onUpsellBannerPrimaryCallToActionClicked()
        fun onUpsellBannerSecondaryCallToActionClicked()
        fun onUpsellBannerShown()
        fun onDuplicateContentBannerCallToActionClicked()
        fun onDuplicateContentBannerShown()
        fun onPlayButtonClicked(button: Buttons.Button.Play)
        fun onMyListButtonClicked()
        fun onTrailerButtonClicked(trailer: Buttons.TrailerButton)
        fun onUpsellButtonClicked()
        fun onDownloadButtonClicked()
        fun onTvodUpsellButtonClicked(button: DomainButton.TvodUpsell)
        fun onShareButtonClicked(share: Buttons.ShareButton)
    }
}
