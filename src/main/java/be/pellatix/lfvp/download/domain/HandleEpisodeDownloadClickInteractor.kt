/*
 * Turns a click on an episode in a program's downloads list into a retry, a delete, a jump to the
 * player, or an error message. The factory captures the repository, the string and message
 * providers, the analytics tracker and two interactors, and returns an anonymous implementation of
 * the interface at the bottom. handleClick looks up the download, checks its state in a fixed
 * order of priority, and logs analytics before any side effect. It then returns a result that the
 * caller acts on.
 */
package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.analytics.gen.DownloadsScreenName
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider

internal fun handleEpisodeDownloadClickInteractor(
    downloadsRepository: DefaultLfvpDownloadDataSource,
    downloadsStringProvider: VtmGoDownloadResourceProvider,
    analyticsTracker: DefaultPushCallbacks,
    redownloadAssetInteractor: RedownloadAssetInteractor,
    deleteDownload: DeleteDownloadInteractor,
    redownloadFailureMessageProvider: RedownloadFailureMessageProvider,
): HandleEpisodeDownloadClickInteractor = object : HandleEpisodeDownloadClickInteractor {
    override suspend fun handleClick(downloadId: String): ProgramDownloadItemClickedResult {
        // The safe cast gives null both when no download exists and when the download is not an
        // episode, for example a movie, so both cases reach the generic error below.
        val download =
            downloadsRepository.getDownloadByDownloadId(downloadId) as? LfvpDownload.Episode

        if (download == null) {
            return ProgramDownloadItemClickedResult.Action(
                DownloadsProgramAction.ShowErrorMessageAction(
                    message = downloadsStringProvider.provideGenericError(),
                    lfvpError = LfvpError.Generic("Could not handle click for episode with downloadId $downloadId"),
                ),
            )
        }

        // The order matters here. Retry is checked first, so a download that qualifies for both
        // retry and delete is retried, and only downloads that match neither go to the player.
        return when {
            download.shouldRetryDownload() -> {
                val analyticsInfo = download.toDownloadAnalyticsInfo()
                analyticsTracker.tracker.logDownloadAgainEvent(
                    DownloadsScreenName.DOWNLOADS_PROGRAM,
                    analyticsInfo.videoId,
                    analyticsInfo.programId ?: analyticsInfo.movieId,
                )
                // fold maps success to OK because the UI needs nothing more, and failure to an
                // error message built from that error, which is also passed on as lfvpError.
                redownloadAssetInteractor.redownload(download).fold(
                    ifRight = { ProgramDownloadItemClickedResult.OK },
                    ifLeft = { error ->
                        val message =
                            redownloadFailureMessageProvider.provideFailureMessage(error)
                        ProgramDownloadItemClickedResult.Action(
                            action = DownloadsProgramAction.ShowErrorMessageAction(
                                message = message,
                                lfvpError = error,
                            ),
                        )
                    },
                )
            }
            // Downloads that are in progress or waiting for requirements are also deleted, so a
            // click cancels them instead of trying to play a partial file.
            download.shouldDeleteDownload() ||
                download.downloadStatus is DownloadStatus.Progress ||
                download.downloadStatus is DownloadStatus.WaitingForRequirements -> {
                val analyticsInfo = download.toDownloadAnalyticsInfo()
                analyticsTracker.tracker.logDownloadDeleteEvent(
                    DownloadsScreenName.DOWNLOADS_PROGRAM,
                    analyticsInfo.videoId,
                    analyticsInfo.programId ?: analyticsInfo.movieId,
                )
                // The delete event is logged before this call, so it is recorded even if the
                // deletion suspends for a long time or throws.
                deleteDownload(downloadId)
                ProgramDownloadItemClickedResult.OK
            }
            else -> {
                ProgramDownloadItemClickedResult.Action(
                    action = DownloadsProgramAction.GoToPlayer(
                        assetId = download.assetId,
                        title = download.title,
                        imageUrl = download.heroImage,
                    ),
                )
            }
        }
    }
}

internal interface HandleEpisodeDownloadClickInteractor {
    suspend fun handleClick(downloadId: String): ProgramDownloadItemClickedResult
}
