/*
 * Builds and updates the details screen's view state on phones and tablets. makeViewState
 * assembles a full DetailsViewState from the details. Each other method takes the current state
 * and returns a copy with rebuilt sections after a season, panel or episode change. Section lists
 * come from MobileSectionsMaker, which also gets the previous sections. The selected panel and
 * season index kept in the state feed every later rebuild. Selectable sections are not supported,
 * and collapsing the header leaves the state as it is.
 */
package be.pellatix.lfvp.details.presentation.viewstate

import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.presentation.view.CloseOrBackButton
import be.pellatix.lfvp.libs.common.R as CommonR

/**
 * The details screen's view state off TV: the main sections and the selected panel's sections
 * (episodes of the selected season, more like this).
 */
internal class MobileViewStateProcessor(
    private val sectionsMaker: MobileSectionsMaker,
    private val deviceHeaderTitleMapper: HeaderTitleMapper,
    private val headerTitleMapper: HeaderTitleMapper,
) : ViewStateProcessor {

    override fun makeViewState(state: DetailsViewState?, details: Details, forceBackButton: Boolean): DetailsViewState {
        val selectedSeason = details.selectedSeason
        // With no earlier state, the index comes from the details' selected season, and it stays
        // null when there is none.
        val selectedSeasonIndex = state?.selectedSeasonIndex ?: selectedSeason?.index
        // An earlier state's panel wins, so new details keep the user's choice. Otherwise the
        // screen opens on EPISODES unless there is neither a catch-up episode nor any episode in
        // the selected season. For example, a title with no catch-up episode and no seasons opens
        // on MORE_LIKE_THIS.
        val selectedPanel = state?.selectedPanel
            ?: if (details.catchUpEpisode == null && (selectedSeason == null || selectedSeason.episodes.isEmpty())) {
                ViewStatePanel.MORE_LIKE_THIS
            } else {
                ViewStatePanel.EPISODES
            }
        val sections = sectionsMaker.makeSections(details, selectedPanel, selectedSeasonIndex, state?.sections)
        // The header switches to coming-soon mode only when makeSections produced a ComingSoon
        // section, so this check must follow it.
        val isComingSoon = sections.any { it is SectionViewState.ComingSoon }
        val context = deviceHeaderTitleMapper.deviceInfoProvider.context
        // A non-TV device whose smallest width is 600dp or more counts as a tablet. Phones always
        // get the back button; other form factors get a close button unless forceBackButton is
        // set.
        val formFactor = if (context.resources.getBoolean(CommonR.bool.is_tv)) {
            FormFactorType.TV
        } else if (context.resources.configuration.smallestScreenWidthDp >= 600) {
            FormFactorType.TABLET_SW600
        } else {
            FormFactorType.PHONE
        }
        val closeOrBackMode = if (formFactor == FormFactorType.PHONE || forceBackButton) {
            CloseOrBackButton.Mode.BACK
        } else {
            CloseOrBackButton.Mode.CLOSE
        }
        val headerMode = if (isComingSoon) HeaderMode.COMING_SOON else HeaderMode.REGULAR
        val headerTitle = headerTitleMapper.makeHeaderTitle(details)
        val dropdownItems = sectionsMaker.makeDropdownItemsViewState(details, selectedSeasonIndex)
        val backgroundImageUrl = details.backgroundImageUrl
        return DetailsViewState(
            closeOrBackMode, sections, backgroundImageUrl, headerMode, headerTitle, selectedPanel,
            selectedSeasonIndex, dropdownItems, false, false
        )
    }

    /**
     * Shows the chosen season while its episodes load: the main sections for the episodes panel,
     * then the episode sections built from the previous ones, then a loading indicator at the end.
     * The sections are built for EPISODES, but the state's selectedPanel and dropdown items stay
     * as they were.
     */
    override fun loadingSeason(currentViewState: DetailsViewState, details: Details, seasonIndex: Int): DetailsViewState {
        val selectedSeasonIndex: Int? = seasonIndex
        val sections = ArrayList<SectionViewState>()
        sectionsMaker.makeMainSections(sections, details, ViewStatePanel.EPISODES)
        sections.addAll(
            sectionsMaker.episodesPanelViewStateMaker
                .makeMainEpisodeSections(details, selectedSeasonIndex, currentViewState.sections) +
                SectionViewState.LoadingIndicator(SectionViewState.LoadingIndicator.layoutId)
        )
        return currentViewState.copy(sections = sections, selectedSeasonIndex = seasonIndex)
    }

    override fun seasonSelectionChanged(currentViewState: DetailsViewState, details: Details, seasonIndex: Int): DetailsViewState {
        // The !! throws if no panel was ever set. makeViewState always sets one, so states made by
        // it meet this.
        val selectedPanel = currentViewState.selectedPanel!!
        val sections = sectionsMaker.makeSections(details, selectedPanel, seasonIndex, currentViewState.sections)
        val dropdownItems = sectionsMaker.makeDropdownItemsViewState(details, seasonIndex)
        return currentViewState.copy(
            sections = sections,
            selectedSeasonIndex = seasonIndex,
            seasonSelectionDropdownItems = dropdownItems
        )
    }

    override fun panelSelectionChanged(currentViewState: DetailsViewState, details: Details, position: Int): DetailsViewState {
        // position indexes the menu header's items. A missing menu header, or a null item or type
        // at that position, raises IllegalArgumentException.
        val type = currentViewState.menuHeader?.items?.get(position)?.type
            ?: throw IllegalArgumentException("The MenuHeaderItem corresponding to the given position cannot be null")
        return currentViewState.copy(
            sections = sectionsMaker
                .makeSections(details, type, currentViewState.selectedSeasonIndex, currentViewState.sections),
            selectedPanel = type
        )
    }

    override fun selectableSectionChanged(currentViewState: DetailsViewState, details: Details, position: Int): DetailsViewState {
        // Always throws, because this processor has no selectable sections.
        throw IllegalStateException("Selectable sections should not be used on non tv")
    }

    override fun setHeaderCollapsed(currentViewState: DetailsViewState, details: Details, collapsed: Boolean): DetailsViewState {
        // Collapsing the header changes nothing in this view state, so the same instance is
        // returned.
        return currentViewState
    }

    /**
     * Copies the sections in order and flips readMoreExpanded only on episode sections whose item
     * id matches. Every matching episode toggles. If none matches, the new list holds the same
     * sections.
     */
    override fun toggleEpisodeReadMore(currentViewState: DetailsViewState, episodeId: String): DetailsViewState {
        val sections = ArrayList<SectionViewState>()
        for (section in currentViewState.sections) {
            if (section is SectionViewState.Episode && section.viewState.itemId == episodeId) {
                val viewState = section.viewState
                val toggledViewState = viewState.copy(readMoreExpanded = !viewState.readMoreExpanded)
                sections.add(SectionViewState.Episode(section.id, toggledViewState))
                continue
            }
            sections.add(section)
        }
        return currentViewState.copy(sections = sections)
    }

    /**
     * dropdownId is not used: any id returns the season selection dropdown items.
     */
    override fun getDropdownItemsViewState(
        detailsViewState: DetailsViewState,
        dropdownId: String
    ): DropdownItemsViewState? {
        return detailsViewState.seasonSelectionDropdownItems
    }
}
