/*
 * Builds the ordered section list of the non-TV details screen from Details. makeSections fills a
 * new list, first through makeMainSections and then with the chosen panel's sections.
 * makeDropdownItemsViewState builds the season dropdown apart from the sections. For the episodes
 * panel, the previous sections are read back so each episode row keeps its read-more state. The
 * season's banners are placed among its episode rows at their own positions.
 */
package be.pellatix.lfvp.details.presentation.viewstate

import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownItem
import be.pellatix.vtmgo.features.details.VtmGoDetailsResourceProvider

/**
 * The details screen's sections off TV, in display order: the main sections (header, buttons,
 * description, menu header), then the selected panel's.
 */
internal class MobileSectionsMaker(
    private val resourceProvider: VtmGoDetailsResourceProvider,
    val episodesPanelViewStateMaker: EpisodesPanelViewStateMaker,
    private val sectionViewStateMaker: SectionViewStateMaker,
) {

    /**
     * Sections are appended in display order. Optional ones are skipped when their data is null.
     * The menu header is added only when it has at least one item, and its selection is the
     * panel's position among its items (-1 when no item is the panel's).
     */
    fun makeMainSections(sections: ArrayList<SectionViewState>, details: Details, panel: ViewStatePanel) {
        val sectionMaker = sectionViewStateMaker
        // Coming soon, when present, is the first section, above the header.
        val comingSoon = sectionMaker.makeComingSoonSectionIfNeeded(details)
        if (comingSoon != null) {
            sections.add(comingSoon)
        }
        sections.add(sectionMaker.makeHeaderSection(details))
        val premiumProductLogo = details.premiumProductLogo
        // A premium product section is added only when the details carry a logo, and it takes the
        // logo's url and name.
        val premiumProduct = if (premiumProductLogo != null) {
            SectionViewState.PremiumProduct(premiumProductLogo.url, premiumProductLogo.name)
        } else {
            null
        }
        if (premiumProduct != null) {
            sections.add(premiumProduct)
        }
        val playableUntilLabel = details.playableUntilLabel
        if (playableUntilLabel != null) {
            val playUntilIcon = resourceProvider.playUntilIcon
            sections.add(SectionViewState.PlayUntilLabel(playableUntilLabel, playUntilIcon))
        }
        sections.add(sectionMaker.makeButtonsSection(details))
        val legalText = details.legalText
        if (legalText != null) {
            sections.add(SectionViewState.LegalText(legalText))
        }
        sections.add(sectionMaker.makeDescriptionSection(details))
        if (details.linkedTitle != null) {
            val linkedTitle = details.linkedTitle!!
            val linkedTitleViewState = RelatedViewStateMaker.make(linkedTitle)
            sections.add(SectionViewState.LinkedTitle(linkedTitle.detailId, linkedTitleViewState))
        }
        val menuItems = ArrayList<MenuHeaderItem>()
        if (details.selectedSeason != null) {
            val episodesMenuHeader = resourceProvider.episodesMenuHeader
            menuItems.add(MenuHeaderItem(ViewStatePanel.EPISODES, episodesMenuHeader))
        }
        sectionMaker.maybeAddMoreLikeThisMenu(details, menuItems)
        // With only the episodes tab, panel EPISODES gives position 0 and EXTRAS gives -1.
        val menuHeader = SectionViewState.MenuHeader(items = menuItems, selectedPosition = menuItems.indexOfFirst { it.type == panel })
        if (menuItems.isNotEmpty()) {
            sections.add(menuHeader)
        }
    }

    fun makeSections(
        details: Details,
        selectedPanel: ViewStatePanel,
        selectedSeasonIndex: Int?,
        currentSections: List<SectionViewState>?
    ): ArrayList<SectionViewState> {
        val sections = ArrayList<SectionViewState>()
        // The main sections go in first, so every panel section lands below the menu header.
        makeMainSections(sections, details, selectedPanel)
        when (selectedPanel) {
            ViewStatePanel.MORE_LIKE_THIS -> {
                sections.add(RelatedViewStateMaker.make(details))
            }
            ViewStatePanel.EPISODES -> {
                val episodesPanelMaker = episodesPanelViewStateMaker
                // These rows come above the season's episodes: the catch-up episode, then the
                // season dropdown or the all-episodes title.
                val mainEpisodeSections = episodesPanelMaker.makeMainEpisodeSections(details, selectedSeasonIndex, currentSections)
                // Without a selected season, the panel holds only the main episode sections.
                val seasonSections = details.selectedSeason?.let { selectedSeason ->
                    buildList {
                        selectedSeason.episodes.forEachIndexed { index, episode ->
                            val readMoreExpanded = episodesPanelMaker.isEpisodeReadMoreExpanded(episode.id, currentSections, false)
                            // index is the episode's position in the season list, 0 first. The
                            // third argument is true only for the catch-up row.
                            val episodeViewState = episodesPanelMaker.episodeViewStateMaker.make(
                                details.id, episode, false, readMoreExpanded, index
                            )
                            add(SectionViewState.Episode(episode.id, episodeViewState))
                        }
                        val upsellBanner = selectedSeason.upsellBanner
                        if (upsellBanner != null) {
                            val bannerViewState = UpsellBannerViewState(
                                upsellBanner.title, upsellBanner.subTitle, upsellBanner.imageUrl, upsellBanner.highlighted,
                                upsellBanner.callToAction.label, upsellBanner.secondaryCallToAction?.label
                            )
                            // The position counts only within this season list, before the main
                            // episode sections are put in front of it. For example, position 2
                            // with five episodes puts the banner after the second episode. A
                            // position greater than the list's size throws.
                            add(upsellBanner.position, SectionViewState.UpsellBanner(bannerViewState))
                        }
                        val duplicateContentBanner = selectedSeason.duplicateContentBanner
                        // The duplicate content banner is added only when it has a position. It
                        // goes in after the upsell banner, so the upsell row counts toward that
                        // position.
                        if (duplicateContentBanner?.position != null) {
                            val position = duplicateContentBanner.position
                            val label = duplicateContentBanner.callToAction.label
                            val imageUrl = duplicateContentBanner.imageUrl
                            val title = duplicateContentBanner.title
                            val highlighted = duplicateContentBanner.highlighted
                            val subTitle = duplicateContentBanner.subTitle
                            // This banner never has a secondary call to action.
                            val bannerViewState = UpsellBannerViewState(title, subTitle, imageUrl, highlighted, label, null)
                            add(position, SectionViewState.DuplicateContentBanner(bannerViewState))
                        }
                    }
                } ?: emptyList()
                // The main episode sections come first, then the season's rows with their banners
                // already in place.
                sections.addAll(mainEpisodeSections + seasonSections)
            }
            // The extras panel adds nothing below the main sections.
            ViewStatePanel.EXTRAS -> {
            }
        }
        return sections
    }

    fun makeDropdownItemsViewState(details: Details, selectedSeasonIndex: Int?): DropdownItemsViewState {
        val episodesPanelMaker = episodesPanelViewStateMaker
        val items = ArrayList<DropdownItem>()
        // Each season index becomes an item whose id is the index as text. For example, season
        // index 2 gives id "2" with the season label for 2.
        for (seasonNumber in details.seasonIndices) {
            val index = seasonNumber.toInt()
            val id = index.toString()
            val label = Text.Str(episodesPanelMaker.detailsResourceProvider.currentSeasonLabel(index))
            items.add(DropdownItem(id, label))
        }
        val seasonIndex = selectedSeasonIndex ?: details.selectedSeason?.index
        // The selected id is the chosen index, else the selected season's index. With neither,
        // null.toString() gives "null", which matches no item's id.
        return DropdownItemsViewState(seasonIndex.toString(), items)
    }
}
