/*
 * Builds and updates the TV details screen state. makeSections turns the shared main sections into
 * the TV list: it drops menu headers and appends one EpisodesAndMorePanel. That panel holds an
 * optional season title row, then either a loading row or one row per episode of the chosen
 * season, then an optional linked title row. makeViewState builds a whole DetailsViewState, while
 * loadingSeason and seasonSelectionChanged rebuild only the sections for a season index. The
 * remaining methods copy the current state and change one field. Each rebuild reads the previous
 * panel back, so episode read-more flags and the selected row carry over.
 */
package be.pellatix.lfvp.details.presentation.viewstate

import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.presentation.tv.viewstate.EpisodesAndMorePanelItemViewState
import be.pellatix.lfvp.details.presentation.tv.viewstate.SeasonSectionSelectorItem
import be.pellatix.lfvp.details.presentation.tv.viewstate.SelectableSection
import be.pellatix.lfvp.details.presentation.view.CloseOrBackButton

/**
 * The details screen's view state on TV: the main sections, then one episodes-and-more panel whose
 * section selector lists the seasons and whose content lists the selected season's episodes.
 */
internal class TvViewStateProcessor(
    private val sectionsMaker: MobileSectionsMaker,
    private val headerTitleMapper: HeaderTitleMapper,
) : ViewStateProcessor {

    /**
     * A null seasonIndex means no season is chosen, so the panel gets no title row. A true loading
     * flag forces the loading row. The current state, if any, only supplies what is carried over
     * from the previous panel.
     */
    private fun makeSections(details: Details, seasonIndex: Int?, loading: Boolean, current: DetailsViewState?): List<SectionViewState> {
        val sections = ArrayList<SectionViewState>()
        sectionsMaker.makeMainSections(sections, details, ViewStatePanel.EPISODES)
        // Menu headers that the shared maker adds are removed, so the TV list never holds
        // MenuHeader sections.
        sections.removeAll { it is SectionViewState.MenuHeader }
        val resources = sectionsMaker.episodesPanelViewStateMaker.detailsResourceProvider
        val selectorItems = details.seasonIndices.map { SeasonSectionSelectorItem(resources.currentSeasonLabel(it), it) }
        // indexOf gives -1 for a null or unknown index, and coerceAtLeast turns that into 0. For
        // example, with seasonIndices [1, 2, 3] and seasonIndex 5, the selector points at its
        // first entry.
        val selectorIndex = details.seasonIndices.indexOf(seasonIndex).coerceAtLeast(0)
        val rows = ArrayList<EpisodesAndMorePanelItemViewState>()
        // The loaded season counts only when its index equals the requested one; otherwise season
        // is null and the loading row is shown below.
        val season = details.selectedSeason?.takeIf { it.index == seasonIndex }
        if (seasonIndex != null) {
            // With a single season the title uses the all-episodes label instead of a season
            // label. For example, seasonIndices [4] gives allEpisodesLabel, and [4, 5] with index
            // 5 gives the label for season 5.
            val title = if (details.seasonIndices.size > 1) resources.currentSeasonLabel(seasonIndex) else resources.allEpisodesLabel
            rows.add(EpisodesAndMorePanelItemViewState.SectionTitle(SectionViewState.EpisodeSectionTitle.ViewState(title), selectorIndex))
        }
        // Episodes are replaced by a loading row while loading is set, or while a season is
        // requested whose episodes are not yet in the details.
        if (loading || (seasonIndex != null && season == null)) {
            rows.add(EpisodesAndMorePanelItemViewState.LoadingIndicator)
        } else {
            // The previous panel's rows supply each episode's read-more flag, matched by item id.
            // With no previous state, or for a new episode, the flag starts false.
            val previous = current?.sections?.firstNotNullOfOrNull { it as? SectionViewState.EpisodesAndMorePanel }?.episodesAndMore
            season?.episodes?.forEachIndexed { index, episode ->
                val readMore = previous?.firstNotNullOfOrNull { row ->
                    (row as? EpisodesAndMorePanelItemViewState.Episode)?.viewState?.takeIf { it.itemId == episode.id }?.readMoreExpanded
                } ?: false
                val viewState = sectionsMaker.episodesPanelViewStateMaker.episodeViewStateMaker.make(details.id, episode, false, readMore, index)
                rows.add(EpisodesAndMorePanelItemViewState.Episode(viewState))
            }
        }
        // A linked title, when present, is always the last row, after the episodes or the loading
        // row.
        details.linkedTitle?.let { rows.add(EpisodesAndMorePanelItemViewState.LinkedTitle(RelatedViewStateMaker.make(it))) }
        // The previously selected row is kept only while it still exists. For example, a selection
        // of 7 with 4 new rows falls back to 0.
        val selectedRow = current?.sections?.firstNotNullOfOrNull { it as? SectionViewState.EpisodesAndMorePanel }
            ?.selectedEpisodesAndMoreItem?.takeIf { it < rows.size } ?: 0
        // Every rebuilt panel gets this same fixed id string.
        sections.add(SectionViewState.EpisodesAndMorePanel("episodes_and_more_panel_diff_id", selectedRow, selectorIndex, selectorItems, rows))
        return sections
    }

    override fun makeViewState(state: DetailsViewState?, details: Details, forceBackButton: Boolean): DetailsViewState {
        // The season stored in the previous state wins over the one in the details. If both are
        // null, no season is chosen.
        val seasonIndex = state?.selectedSeasonIndex ?: details.selectedSeason?.index
        val sections = makeSections(details, seasonIndex, false, state)
        // The header switches to coming-soon mode as soon as any section is a ComingSoon section.
        val headerMode = if (sections.any { it is SectionViewState.ComingSoon }) HeaderMode.COMING_SOON else HeaderMode.REGULAR
        val closeOrBackMode = if (forceBackButton) CloseOrBackButton.Mode.BACK else CloseOrBackButton.Mode.CLOSE
        return DetailsViewState(
            closeOrBackMode, sections, details.backgroundImageUrl, headerMode, headerTitleMapper.makeHeaderTitle(details),
            ViewStatePanel.EPISODES, seasonIndex, sectionsMaker.makeDropdownItemsViewState(details, seasonIndex),
            state?.isHeaderCollapsed ?: false, false
        )
    }

    /**
     * Passes loading = true, so the panel shows the title row and a loading row. Unlike
     * seasonSelectionChanged, it leaves the dropdown items as they were.
     */
    override fun loadingSeason(currentViewState: DetailsViewState, details: Details, seasonIndex: Int): DetailsViewState =
        currentViewState.copy(sections = makeSections(details, seasonIndex, true, currentViewState), selectedSeasonIndex = seasonIndex)

    override fun seasonSelectionChanged(currentViewState: DetailsViewState, details: Details, seasonIndex: Int): DetailsViewState =
        currentViewState.copy(
            sections = makeSections(details, seasonIndex, false, currentViewState),
            selectedSeasonIndex = seasonIndex,
            seasonSelectionDropdownItems = sectionsMaker.makeDropdownItemsViewState(details, seasonIndex),
        )

    /**
     * Panel selection leaves the TV state unchanged.
     */
    override fun panelSelectionChanged(currentViewState: DetailsViewState, details: Details, position: Int): DetailsViewState =
        currentViewState

    /**
     * The content row at the position becomes the selected one; a row that stands for a selector
     * entry selects that entry too.
     */
    override fun selectableSectionChanged(currentViewState: DetailsViewState, details: Details, position: Int): DetailsViewState =
        currentViewState.copy(
            sections = currentViewState.sections.map { section ->
                if (section !is SectionViewState.EpisodesAndMorePanel) return@map section
                // An out-of-range position, or a row that is not a SelectableSection, yields null.
                // The selector index is then kept while the selected row still moves to position.
                val row = section.episodesAndMore.getOrNull(position) as? SelectableSection
                section.copy(
                    selectedEpisodesAndMoreItem = position,
                    selectedSectionSelectorIndex = row?.sectionSelectorIndex ?: section.selectedSectionSelectorIndex,
                )
            },
        )

    override fun setHeaderCollapsed(currentViewState: DetailsViewState, details: Details, collapsed: Boolean): DetailsViewState =
        currentViewState.copy(isHeaderCollapsed = collapsed)

    override fun toggleEpisodeReadMore(currentViewState: DetailsViewState, episodeId: String): DetailsViewState =
        currentViewState.copy(
            sections = currentViewState.sections.map { section ->
                if (section !is SectionViewState.EpisodesAndMorePanel) return@map section
                // Only episode rows whose item id matches have their flag flipped. An unknown id
                // leaves every row as it was.
                section.copy(episodesAndMore = section.episodesAndMore.map { row ->
                    if (row is EpisodesAndMorePanelItemViewState.Episode && row.viewState.itemId == episodeId) {
                        row.copy(viewState = row.viewState.copy(readMoreExpanded = !row.viewState.readMoreExpanded))
                    } else {
                        row
                    }
                })
            },
        )

    /**
     * Returns the season dropdown items whatever dropdownId is passed.
     */
    override fun getDropdownItemsViewState(detailsViewState: DetailsViewState, dropdownId: String): DropdownItemsViewState? =
        detailsViewState.seasonSelectionDropdownItems
}
