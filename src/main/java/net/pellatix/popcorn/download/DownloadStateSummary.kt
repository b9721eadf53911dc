/*
 * Turns a Download into a coarse DownloadState paired with its asset id, and gives no summary for
 * the None and Removing states.
 */
package net.pellatix.popcorn.download

data class DownloadStateSummary(val videoContextId: String, val state: DownloadState) {}
fun Download.summarize(): DownloadStateSummary? {
    // This when is an expression, so it must cover every Download subtype and the compiler rejects
    // any case left out.
    val state = when (this) {
        is Download.Starting -> DownloadState.INITIATING
        is Download.Paused, is Download.Started -> DownloadState.INITIATED
        is Download.Expired, is Download.Finished -> DownloadState.COMPLETED
        is Download.Error -> DownloadState.FAILED
        is Download.None, is Download.Removing -> null
    }
    // The download's assetId becomes the summary's videoContextId.
    return state?.let { DownloadStateSummary(assetId, it) }
}
