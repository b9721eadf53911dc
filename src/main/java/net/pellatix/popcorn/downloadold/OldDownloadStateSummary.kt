/*
 * Pairs a video context id, which summarize fills from the asset id, with a download state.
 */
package net.pellatix.popcorn.downloadold

data class OldDownloadStateSummary(
    val videoContextId: String,
    val state: OldDownloadState,
)
