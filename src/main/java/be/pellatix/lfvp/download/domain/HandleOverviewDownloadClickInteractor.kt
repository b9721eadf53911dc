/*
 * Turns a click on a row in the downloads overview into a result whose action the UI carries out,
 * or nothing when the action is null. Movies are handled directly, using the same priority as the
 * episode handler: retry first, then delete for downloads that should be deleted, are in progress
 * or are waiting, and otherwise play. Episodes of any state lead to their program page instead.
 * Redownload failures and missing downloads are wrapped in different DownloadError variants.
 */
package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.analytics.gen.DownloadsScreenName
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider

internal fun handleOverviewDownloadClickInteractor(
    downloadsRepository: DefaultLfvpDownloadDataSource,
    analyticsTracker: DefaultPushCallbacks,
    redownloadAssetInteractor: RedownloadAssetInteractor,
    deleteDownload: DeleteDownloadInteractor,
    downloadsStringProvider: VtmGoDownloadResourceProvider,
    redownloadFailureMessageProvider: RedownloadFailureMessageProvider,
): HandleOverviewDownloadClickInteractor = object : HandleOverviewDownloadClickInteractor {

    override suspend fun handleClick(downloadId: String): HandleDownloadItemClickedResult {
        // There is no cast here. A null result fails both type checks below, so isMovie is false
        // and the click falls to the else branch with NoDownloadFound.
        val download = downloadsRepository.getDownloadByDownloadId(downloadId)
        val isMovie = download is LfvpDownload.Movie

        return when {
            // Movies are handled here; episodes navigate to their program.
            isMovie && download.shouldRetryDownload() -> {
                val analyticsInfo = download.toDownloadAnalyticsInfo()
                analyticsTracker.tracker.logDownloadAgainEvent(
                    DownloadsScreenName.DOWNLOADS,
                    analyticsInfo.videoId,
                    analyticsInfo.programId ?: analyticsInfo.movieId,
                )
                // Success returns a null action because nothing more is shown. Failure wraps the
                // error in DownloadError.Remote next to the message derived from it.
                redownloadAssetInteractor.redownload(download).fold(
                    ifRight = {
                        HandleDownloadItemClickedResult(
                            action = null,
                        )
                    },
                    ifLeft = { error ->
                        val message =
                            redownloadFailureMessageProvider.provideFailureMessage(error)
                        HandleDownloadItemClickedResult(
                            action = DownloadsAction.ShowErrorMessageAction(
                                message,
                                DownloadError.Remote(error),
                            ),
                        )
                    },
                )
            }

            isMovie &&
                (
                    download.shouldDeleteDownload() ||
                        download.downloadStatus is DownloadStatus.Progress ||
                        download.downloadStatus is DownloadStatus.WaitingForRequirements
                    ) -> {
                // Unlike the retry branch, this branch logs the delete through onDownloadDelete
                // with the full analytics info, not by calling the tracker with this screen name.
                analyticsTracker.onDownloadDelete(download.toDownloadAnalyticsInfo())
                deleteDownload(downloadId)
                HandleDownloadItemClickedResult(action = null)
            }

            // A movie reaches this branch only when it is neither retried nor deleted, so it is
            // treated as playable.
            isMovie -> HandleDownloadItemClickedResult(
                action = DownloadsAction.GoToPlayer(
                    assetId = download.assetId,
                    title = download.title,
                    imageUrl = download.heroImage,
                ),
            )

            // Episodes go to their program no matter what their download status is, so retry and
            // delete are never triggered for them from this screen.
            download is LfvpDownload.Episode -> HandleDownloadItemClickedResult(
                action = DownloadsAction.GoToProgram(
                    programId = download.programId,
                    title = download.programTitle,
                ),
            )

            else -> HandleDownloadItemClickedResult(
                action = DownloadsAction.ShowErrorMessageAction(
                    downloadsStringProvider.provideGenericError(),
                    DownloadError.NoDownloadFound(downloadId),
                ),
            )
        }
    }
}

interface HandleOverviewDownloadClickInteractor {
    suspend fun handleClick(downloadId: String): HandleDownloadItemClickedResult
}
