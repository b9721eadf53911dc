package be.pellatix.lfvp.details.presentation.viewstate

import be.pellatix.lfvp.details.presentation.view.CloseOrBackButton

/**
 * The details screen's header and sections. The menu header is the section that switches the
 * panels (episodes, more like this).
 */
data class DetailsViewState(
    val closeButtonMode: CloseOrBackButton.Mode,
    val sections: List<SectionViewState>,
    val headerImageUrl: String?,
    val headerMode: HeaderMode,
    val headerTitle: HeaderTitle,
    val selectedPanel: ViewStatePanel?,
    val selectedSeasonIndex: Int?,
    val seasonSelectionDropdownItems: DropdownItemsViewState?,
    val isHeaderCollapsed: Boolean,
    val headerComingSoonIndicator: Boolean,
) {
    val menuHeader: SectionViewState.MenuHeader?
        get() = sections.firstNotNullOfOrNull { it as? SectionViewState.MenuHeader }
}
