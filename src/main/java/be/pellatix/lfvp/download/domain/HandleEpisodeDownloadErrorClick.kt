/*
 * Turns taps on download items into UI actions. handleError decides what an episode's error button
 * does, based on the download's current status. handleProgramClick opens the program behind a
 * group of episode downloads, or shows an error when none are stored.
 */
package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider

internal class HandleEpisodeDownloadErrorClick(
    private val downloadsRepository: DefaultLfvpDownloadDataSource,
    private val downloadsStringProvider: VtmGoDownloadResourceProvider,
) {
    suspend fun handleError(downloadId: String): DownloadsProgramAction? {
        val download = downloadsRepository.getDownloadByDownloadId(downloadId)
        // This is exhaustive over DownloadStatus plus a missing download. Only Error yields
        // HandleError with the stored error. WaitingForRequirements returns null, meaning no
        // action. Every other state shows a generic error.
        return when (val downloadStatus = download?.downloadStatus) {
            is DownloadStatus.Error -> DownloadsProgramAction.HandleError(
                downloadId = downloadId,
                downloadError = downloadStatus.error,
            )
            is DownloadStatus.WaitingForRequirements -> null
            is DownloadStatus.Expired,
            is DownloadStatus.Finished,
            DownloadStatus.NotDownloaded,
            is DownloadStatus.Progress,
            DownloadStatus.Removing,
            null -> {
                DownloadsProgramAction.ShowErrorMessageAction(
                    message = downloadsStringProvider.provideGenericError(),
                    lfvpError = LfvpError.Generic("Could not handle error button click for episode with downloadId $downloadId."),
                )
            }
        }
    }

    suspend fun handleProgramClick(programId: String): HandleDownloadItemClickedResult {
        // Only the first download is used. Its programId and programTitle feed the navigation, so
        // any episode of the program will do.
        val episodeDownload = downloadsRepository.getDownloadsByProgramId(programId)
            .firstOrNull()
        return when {
            episodeDownload != null -> {
                HandleDownloadItemClickedResult(
                    action = DownloadsAction.GoToProgram(
                        programId = episodeDownload.programId,
                        title = episodeDownload.programTitle,
                    )
                )
            }
            else -> {
                HandleDownloadItemClickedResult(
                    action = DownloadsAction.ShowErrorMessageAction(
                        message = downloadsStringProvider.provideGenericError(),
                        error = DownloadError.NoDownloadFound(downloadId = programId),
                    )
                )
            }
        }
    }
}
