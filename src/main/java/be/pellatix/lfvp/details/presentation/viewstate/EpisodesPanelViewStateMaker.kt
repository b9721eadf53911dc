package be.pellatix.lfvp.details.presentation.viewstate

import be.pellatix.lfvp.details.domain.Details
import be.pellatix.vtmgo.features.details.VtmGoDetailsResourceProvider

/**
 * The episodes panel's sections above the season's episodes: the last aired episode under its
 * title, then the season choice (or the all-episodes title when there is one season).
 */
internal class EpisodesPanelViewStateMaker(
    val detailsResourceProvider: VtmGoDetailsResourceProvider,
    val episodeViewStateMaker: EpisodeViewStateMaker,
) {

    fun makeMainEpisodeSections(
        details: Details,
        selectedSeasonIndex: Int?,
        currentSections: List<SectionViewState>?,
    ): List<SectionViewState> = buildList {
        details.catchUpEpisode?.let { episode ->
            add(
                SectionViewState.EpisodeSectionTitle(
                    "catch_up_title_section_diff_id",
                    SectionViewState.EpisodeSectionTitle.ViewState(detailsResourceProvider.catchUpEpisodeLabel),
                )
            )
            val readMoreExpanded = isEpisodeReadMoreExpanded(CATCH_UP_PREFIX + episode.id, currentSections, false)
            val viewState = episodeViewStateMaker.make(details.id, episode, true, readMoreExpanded, 0)
            add(SectionViewState.Episode(viewState.itemId, viewState))
        }
        val seasonIndex = selectedSeasonIndex ?: details.selectedSeason?.index
        if (details.seasonIndices.size > 1 && seasonIndex != null) {
            add(SectionViewState.Dropdown(detailsResourceProvider.currentSeasonLabel(seasonIndex), true))
        } else {
            add(
                SectionViewState.EpisodeSectionTitle(
                    "all_episodes_title_section_diff_id",
                    SectionViewState.EpisodeSectionTitle.ViewState(detailsResourceProvider.allEpisodesLabel),
                )
            )
        }
    }

    /**
     * An episode row keeps its read-more state across view states; a new row takes the default.
     */
    fun isEpisodeReadMoreExpanded(episodeId: String, currentSections: List<SectionViewState>?, default: Boolean): Boolean =
        currentSections?.firstNotNullOfOrNull { section ->
            (section as? SectionViewState.Episode)?.viewState?.takeIf { it.itemId == episodeId }?.readMoreExpanded
        } ?: default

    companion object {
        /**
         * The last aired episode's row stands apart from the same episode's row in its season.
         */
        const val CATCH_UP_PREFIX = "catch_up_"
    }
}
