/*
 * Builds the state of the downloads list. With no downloads, the provider's empty sections are
 * shown and both edit flags are false. Otherwise the downloads are sorted newest first and
 * grouped, so that each program's episodes fold into one program row. Each movie becomes its own
 * row through FullDownloadItemMaker. Any non-empty list passes true as the first edit flag and
 * isEditing as the second.
 */
package be.pellatix.lfvp.download.presentation

import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.domain.LfvpDownload
import be.pellatix.lfvp.download.domain.RedownloadFailureMessageProvider
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText
import be.pellatix.vtmgo.copy.R

/**
 * The downloads list: one row per movie, one per program with episodes.
 */
class DownloadsViewStateMaker(
    private val emptySectionsProvider: RedownloadFailureMessageProvider,
    private val itemMaker: FullDownloadItemMaker,
) {

    fun makeViewState(
        downloads: List<LfvpDownload>,
        connectionMode: DownloadConnectionMode,
        isEditing: Boolean
    ): DownloadsViewState {
        // An empty list gets sections that depend on the connection mode, and
        // EditModeViewState(false, false) differs from the (true, isEditing) of a non-empty list.
        if (downloads.isEmpty()) {
            val sections = emptySectionsProvider.makeEmptyDownloadSections(connectionMode)
            return DownloadsViewState(sections, EditModeViewState(false, false))
        }
        // Sorting before grouping matters because groupBy keeps the order in which keys first
        // appear and the order of items within a group. Rows therefore come out newest first, and
        // value.first() is a group's newest download. For example, a program's episodes added on
        // days 1 and 3 and a movie added on day 2 give the program row first, then the movie.
        val sections = downloads
            .sortedByDescending { it.addedOn }
            // episodes are grouped per program, movies stand on their own
            .groupBy { download -> if (download is LfvpDownload.Episode) download.programId else download.id }
            .map { (_, value) ->
                val download = value.firstOrNull { it.downloadStatus is DownloadStatus.Error } ?: value.first()
                val manager = itemMaker
                val section: DownloadSection = when (download) {
                    is LfvpDownload.Movie -> manager.makeFullDownloadItem(download, connectionMode, isEditing)
                    is LfvpDownload.Episode -> {
                        val resourceProvider = manager.resourceProvider
                        // The row counts all grouped episodes, not only the representative one.
                        // Three episodes pass 3 both to pick the plural form and as its format
                        // argument.
                        val episodeCount = value.size
                        val quantityString = resourceProvider.resources.getQuantityString(
                            R.plurals.episode,
                            episodeCount,
                            episodeCount
                        )
                        val episodeCountText = MetaDataText(quantityString)
                        // The failure text follows only the representative, which is an errored
                        // episode whenever one exists, so one failed episode marks the whole
                        // program.
                        val failedText = if (download.downloadStatus is DownloadStatus.Error) {
                            MetaDataText(
                                resourceProvider.resources.getString(R.string.downloads_failed),
                                MetaDataText.Style.HIGHLIGHTED,
                                true
                            )
                        } else {
                            null
                        }
                        // filterNotNull drops an absent failure text, leaving one or two texts.
                        val metaDataTexts = arrayOf(episodeCountText, failedText).filterNotNull()
                        val buttonProvider = manager.labelProvider
                        // The delete icon and label exist only while editing, and the isEditing
                        // flags passed with them to ProgramItem switch together.
                        val primaryIcon = if (isEditing) {
                            DownloadSection.ThumbnailButtonState.PrimaryIcon(buttonProvider.deleteDrawableResId)
                        } else {
                            null
                        }
                        val primaryLabel = if (isEditing) buttonProvider.deleteLabelResId else null
                        DownloadSection.ProgramItem(
                            download.id,
                            download.programId,
                            download.programTitle,
                            download.programHeroImage,
                            metaDataTexts,
                            !isEditing,
                            primaryIcon,
                            isEditing,
                            primaryLabel
                        )
                    }
                }
                section
            }
        return DownloadsViewState(sections, EditModeViewState(true, isEditing))
    }
}

fun downloadsViewStateMapper(
    emptySectionsProvider: RedownloadFailureMessageProvider,
    itemMaker: FullDownloadItemMaker,
) = DownloadsViewStateMaker(emptySectionsProvider, itemMaker)
