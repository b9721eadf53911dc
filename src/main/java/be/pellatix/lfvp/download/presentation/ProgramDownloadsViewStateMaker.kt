/*
 * Builds the state of one program's downloads page. Episodes are sorted by season, then by index,
 * with a season header before each season's rows and each row made by FullDownloadItemMaker. When
 * online, a details link is added at the end. An empty list gets the provider's empty sections
 * with both edit flags false.
 */
package be.pellatix.lfvp.download.presentation

import be.pellatix.lfvp.download.domain.LfvpDownload
import be.pellatix.lfvp.download.domain.RedownloadFailureMessageProvider
import be.pellatix.vtmgo.copy.R as CopyR
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider

/**
 * The downloads of one program: its episodes under a header per season.
 */
class ProgramDownloadsViewStateMaker(
    private val emptySectionsProvider: RedownloadFailureMessageProvider,
    private val resourceProvider: VtmGoDownloadResourceProvider,
    private val itemMaker: FullDownloadItemMaker,
) {

    fun makeViewState(
        downloads: List<LfvpDownload.Episode>,
        mode: DownloadConnectionMode,
        inEditMode: Boolean,
    ): DownloadsViewState {
        if (downloads.isEmpty()) {
            val sections = emptySectionsProvider.makeEmptyDownloadSections(mode)
            return DownloadsViewState(sections, EditModeViewState(false, false))
        }
        // Sorting first keeps seasons ascending and episodes in index order within each, since
        // groupBy keeps first-appearance order. For example, S2E1, S1E3, S1E1 becomes header 1,
        // E1, E3, then header 2, E1.
        val sections = downloads
            .sortedWith(compareBy<LfvpDownload.Episode>({ it.episodeSeason }, { it.episodeIndex }))
            .groupBy { it.episodeSeason }
            .flatMap { (season, episodes) ->
                buildList<DownloadSection> {
                    val title = resourceProvider.resources
                        .getString(CopyR.string.detail_season, season)
                    // The header id includes the season, so each season's header has its own id.
                    add(DownloadSection.Header("header_diff_id_$season", title))
                    for (episode in episodes) {
                        add(itemMaker.makeFullDownloadItem(episode, mode, inEditMode))
                    }
                }
            }
            .toMutableList()
        // toMutableList above allows this append, and the link is only added while online.
        if (mode == DownloadConnectionMode.Online) {
            sections.add(DownloadSection.DetailsLink())
        }
        return DownloadsViewState(sections, EditModeViewState(true, inEditMode))
    }
}
