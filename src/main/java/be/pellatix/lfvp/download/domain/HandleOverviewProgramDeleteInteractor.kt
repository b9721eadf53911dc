/*
 * Deletes all downloads of a program in two steps. A call with confirmed false only returns an
 * action asking the user to confirm. A repeat call with confirmed true removes each of the
 * program's downloads through the delete interactor and reports each one through the push
 * callbacks before returning OK.
 */
package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.analytics.gen.DownloadStopEventScreenName
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource

internal fun handleProgramDeleteInteractor(
    downloadsRepository: DefaultLfvpDownloadDataSource,
    deleteDownloadInteractor: DeleteDownloadInteractor,
    downloadsCallbacks: DefaultPushCallbacks
): HandleOverviewProgramDeleteInteractor = object : HandleOverviewProgramDeleteInteractor {
    override suspend fun delete(
        programId: String,
        confirmed: Boolean
    ): HandleDownloadDeleteResult  {
        if (!confirmed) {
            return HandleDownloadDeleteResult.Action(
                DownloadsAction.ShowDeleteProgramConfirmation(
                    programId
                )

            )
        } else {
            // Each download is deleted before it is reported, but its status and analytics info
            // come from the already fetched object. If no downloads match, nothing is deleted or
            // reported and OK is still returned.
            downloadsRepository.getDownloadsByProgramId(programId = programId).forEach { download ->
                deleteDownloadInteractor(downloadId = download.id)
                val status = download.downloadStatus
                val info = download.toDownloadAnalyticsInfo()
                if (status is DownloadStatus.Progress) {
                    // Downloads still in progress are tracked as stopped, falling back to the movie id
                    downloadsCallbacks.tracker.logDownloadStopEvent(
                        info.videoId,
                        DownloadStopEventScreenName.DOWNLOADS,
                        info.programId ?: info.movieId
                    )
                } else {
                    // Any download not in progress is reported as a deletion with its analytics
                    // info.
                    downloadsCallbacks.onDownloadDelete(info)
                }
            }
            return HandleDownloadDeleteResult.OK
        }
    }
}

interface HandleOverviewProgramDeleteInteractor {
    suspend fun delete(programId: String, confirmed: Boolean): HandleDownloadDeleteResult
}
