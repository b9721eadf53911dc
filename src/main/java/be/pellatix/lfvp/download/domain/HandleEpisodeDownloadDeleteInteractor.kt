/*
 * Deletes a single download and reports the removal to analytics. It is a stop event if the
 * download was still in progress, otherwise a delete event. delete serves the downloads list and
 * accepts only movies, turning episodes or unknown ids into an error-message action. deleteEpisode
 * serves a program's episode list, accepts only episodes, and also tells the caller to navigate up
 * once the program has no other live download left. Both read the download before deleting it, so
 * tracking uses the status it had before removal.
 */
package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.analytics.gen.DownloadStopEventScreenName
import be.pellatix.lfvp.analytics.gen.DownloadsScreenName
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider

internal class HandleEpisodeDownloadDeleteInteractor(
    private val downloadsRepository: DefaultLfvpDownloadDataSource,
    private val deleteDownloadInteractor: DeleteDownloadInteractor,
    private val downloadsStringProvider: VtmGoDownloadResourceProvider,
    private val downloadsCallbacks: DefaultPushCallbacks,
) {
    /**
     * Returns OK after deleting a movie, or an error-message action carrying a typed DownloadError
     * for the other two cases. The when is exhaustive over LfvpDownload plus null.
     */
    suspend fun delete(downloadId: String): HandleDownloadDeleteResult {
        val download = downloadsRepository.getDownloadByDownloadId(downloadId)
        return when (download) {
            is LfvpDownload.Movie -> {
                // Deletion runs before tracking, but the analytics info and status check use the
                // snapshot fetched above, not a re-read after removal.
                deleteDownloadInteractor(download.id)
                val info = download.toDownloadAnalyticsInfo()
                // Removing a download that is still in progress is tracked as a stop, not a delete.
                if (download.downloadStatus is DownloadStatus.Progress) {
                    // The tracking id falls back to movieId when programId is null.
                    downloadsCallbacks.tracker.logDownloadStopEvent(
                        info.videoId,
                        DownloadStopEventScreenName.DOWNLOADS,
                        info.programId ?: info.movieId,
                    )
                } else {
                    // Non-progress movies go through the push callbacks' delete hook with the full
                    // info, unlike deleteEpisode, which logs directly on the tracker.
                    downloadsCallbacks.onDownloadDelete(info)
                }
                HandleDownloadDeleteResult.OK
            }

            is LfvpDownload.Episode -> {
                // Episodes are rejected here with an UnexpectedDownloadType error; episode
                // deletion is handled by deleteEpisode.
                HandleDownloadDeleteResult.Action(
                    action = DownloadsAction.ShowErrorMessageAction(
                        message = downloadsStringProvider.provideGenericError(),
                        error = DownloadError.UnexpectedDownloadType(type = DownloadError.UnexpectedDownloadType.Type.Episode),
                    )
                )
            }

            null -> {
                HandleDownloadDeleteResult.Action(
                    action = DownloadsAction.ShowErrorMessageAction(
                        message = downloadsStringProvider.provideGenericError(),
                        error = DownloadError.NoDownloadFound(downloadId = downloadId),
                    )
                )
            }
        }
    }

    suspend fun deleteEpisode(downloadId: String): ProgramDownloadDeleteResult {
        // Anything that is not an episode, including a movie or an id with no download, ends here
        // with a generic error and nothing is deleted.
        val download = downloadsRepository.getDownloadByDownloadId(downloadId) as? LfvpDownload.Episode
            ?: return ProgramDownloadDeleteResult.Action(
                action = DownloadsProgramAction.ShowErrorMessageAction(
                    message = downloadsStringProvider.provideGenericError(),
                    lfvpError = LfvpError.Generic("Could not handle delete for download with id $downloadId")
                )
            )

        val programId = download.programId
        // The sibling list is read before deleting, so it still contains the episode being
        // deleted; the id filter below excludes it.
        val downloads = downloadsRepository.getDownloadsByProgramId(programId = programId)

        deleteDownloadInteractor(download.id)
        val info = download.toDownloadAnalyticsInfo()
        // Removing a download that is still in progress is tracked as a stop, not a delete.
        if (download.downloadStatus is DownloadStatus.Progress) {
            downloadsCallbacks.tracker.logDownloadStopEvent(
                info.videoId,
                DownloadStopEventScreenName.DOWNLOADS_PROGRAM,
                info.programId ?: info.movieId,
            )
        } else {
            downloadsCallbacks.tracker.logDownloadDeleteEvent(
                DownloadsScreenName.DOWNLOADS_PROGRAM,
                info.videoId,
                info.programId ?: info.movieId,
            )
        }

        // NavigateUp when no other episode of the program survives. Example: the program holds A
        // (deleted now) and B in Removing, so none is true and we leave the screen. If B were
        // Finished, the result is OK and the list stays.
        return if (downloads.none { it.id != download.id && it.downloadStatus !is DownloadStatus.Removing }) {
            ProgramDownloadDeleteResult.Action(
                action = DownloadsProgramAction.NavigateUp
            )
        } else {
            ProgramDownloadDeleteResult.OK
        }
    }
}
