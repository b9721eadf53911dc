/*
 * Maps a download status to the download button's state, taking texts from the resource provider's
 * resources and icons from its downloadBtn. Progress and WaitingForRequirements both map to
 * Downloading. Finished, Removing and Error have their own states, and any other status counts as
 * not downloaded.
 */
package be.pellatix.lfvp.download.presentation.downloadbutton

import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.vtmgo.copy.R as CopyR
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider
import kotlin.math.roundToInt

/**
 * The download button's state for a download status: its status text and content description.
 */
class DownloadViewStateMaker(private val resProvider: VtmGoDownloadResourceProvider) {

    fun make(downloadStatus: DownloadStatus): DownloadViewState {
        val resources = resProvider.resources
        when (downloadStatus) {
            is DownloadStatus.Progress,
            is DownloadStatus.WaitingForRequirements -> {
                // The inner when checks the type again only to read the progress. Its else branch
                // just completes the when, because the outer branch admits only these two types.
                val progress = when (downloadStatus) {
                    is DownloadStatus.Progress -> {
                        downloadStatus.progress
                    }
                    is DownloadStatus.WaitingForRequirements -> {
                        downloadStatus.progress
                    }
                    else -> {
                        0f
                    }
                }
                // The same rounding feeds both the percentage value and its text, e.g. 0.999 gives
                // 100 in both.
                return DownloadViewState.Downloading(
                    (progress * 100).roundToInt(),
                    resources.getString(
                        CopyR.string.download_progress,
                        (progress * 100).roundToInt()
                    ),
                    resProvider.downloadBtn.downloading
                )
            }
            is DownloadStatus.Finished -> {
                return DownloadViewState.Finished(
                    resources.getString(CopyR.string.download_button_available),
                    resProvider.downloadBtn.finished
                )
            }
            is DownloadStatus.Removing -> {
                // Removing carries only a text and no icon. It shares the download_movie text with
                // Error and NotDownloaded.
                return DownloadViewState.Removing(
                    resources.getString(CopyR.string.download_movie)
                )
            }
            is DownloadStatus.Error -> {
                return DownloadViewState.Error(
                    resources.getString(CopyR.string.download_movie),
                    resProvider.downloadBtn.error
                )
            }
            else -> {
                return DownloadViewState.NotDownloaded(
                    resources.getString(CopyR.string.download_movie),
                    resProvider.downloadBtn.notDownloading
                )
            }
        }
    }
}
