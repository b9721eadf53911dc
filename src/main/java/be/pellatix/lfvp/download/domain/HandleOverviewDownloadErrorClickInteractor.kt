/*
 * Decides what the error button of a download row does, based on the stored download's current
 * status.
 */
package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider

/**
 * The error button of a row in the downloads list: a failed download opens its error screen.
 */
internal class HandleOverviewDownloadErrorClickInteractor(
    private val downloadsRepository: DefaultLfvpDownloadDataSource,
    private val downloadsStringProvider: VtmGoDownloadResourceProvider,
) {
    suspend fun handleError(downloadId: String): DownloadsAction? {
        val download = downloadsRepository.getDownloadByDownloadId(downloadId)
        // An Error status passes its error on to HandleError, and WaitingForRequirements gives no
        // action. Any other status shows the generic error message with that status attached. A
        // download that is not found is reported as NotDownloaded.
        return when (val downloadStatus = download?.downloadStatus) {
            is DownloadStatus.Error -> DownloadsAction.HandleError(downloadId, downloadStatus.error)
            is DownloadStatus.WaitingForRequirements -> null
            else -> DownloadsAction.ShowErrorMessageAction(
                downloadsStringProvider.provideGenericError(),
                DownloadError.UnexpectedDownloadStatusToHandleDownloadError(downloadStatus ?: DownloadStatus.NotDownloaded),
            )
        }
    }
}
