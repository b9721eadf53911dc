/*
 * Holds the download sections shown together with the edit-mode state.
 */
package be.pellatix.lfvp.download.presentation

data class DownloadsViewState(
    val downloadSections: List<DownloadSection>,
    val editModeViewState: EditModeViewState
)
