/*
 * Contract for turning a list of downloads into per-asset state summaries.
 */
package net.pellatix.popcorn.download.util

import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.entity.DownloadStateSummary

interface DownloadSummarizer {

    fun summarize(
        downloads: List<Download>,
    ): List<DownloadStateSummary>
}
