package be.pellatix.lfvp.download.domain

/**
 * Result of a download item click, holding an optional follow-up action.
 */
data class HandleDownloadItemClickedResult(
    val action: DownloadsAction?,
)
