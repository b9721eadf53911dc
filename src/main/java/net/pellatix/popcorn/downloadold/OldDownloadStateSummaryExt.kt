/*
 * Reduces one old download to its asset id and state; JvmName sets the class name seen from Java.
 */
@file:JvmName("OldDownloadStateSummaryKt")

package net.pellatix.popcorn.downloadold

fun OldDownload.summarize(): OldDownloadStateSummary? {
    // Removing and None yield null, which the elvis turns into a null result; Paused and Started
    // both map to INITIATED.
    val state = when (this) {
        is OldDownload.Starting -> OldDownloadState.INITIATING
        is OldDownload.Paused -> OldDownloadState.INITIATED
        is OldDownload.Started -> OldDownloadState.INITIATED
        is OldDownload.Finished -> OldDownloadState.COMPLETED
        is OldDownload.Error -> OldDownloadState.FAILED
        is OldDownload.Removing -> null
        is OldDownload.Expired -> OldDownloadState.COMPLETED
        is OldDownload.None -> null
    } ?: return null

    return OldDownloadStateSummary(assetId, state)
}
