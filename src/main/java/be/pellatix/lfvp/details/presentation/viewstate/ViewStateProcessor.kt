package be.pellatix.lfvp.details.presentation.viewstate

import be.pellatix.lfvp.details.domain.Details

/**
 * Makes the details screen's view state from the details, and the next one after each of the
 * user's choices (season, panel, header, an episode's read more).
 */
interface ViewStateProcessor {
    fun makeViewState(state: DetailsViewState?, details: Details, forceBackButton: Boolean): DetailsViewState

    fun loadingSeason(currentViewState: DetailsViewState, details: Details, seasonIndex: Int): DetailsViewState

    fun seasonSelectionChanged(currentViewState: DetailsViewState, details: Details, seasonIndex: Int): DetailsViewState

    fun panelSelectionChanged(currentViewState: DetailsViewState, details: Details, position: Int): DetailsViewState

    fun selectableSectionChanged(currentViewState: DetailsViewState, details: Details, position: Int): DetailsViewState

    fun setHeaderCollapsed(currentViewState: DetailsViewState, details: Details, collapsed: Boolean): DetailsViewState

    fun toggleEpisodeReadMore(currentViewState: DetailsViewState, episodeId: String): DetailsViewState

    fun getDropdownItemsViewState(detailsViewState: DetailsViewState, dropdownId: String): DropdownItemsViewState?
}
