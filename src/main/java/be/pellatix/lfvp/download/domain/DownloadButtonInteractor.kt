/*
 * handleOnDownloadClicked runs inside an Arrow either block. It builds the DownloadInfo from the
 * details, looks up any stored download by that asset id, and branches on its status.
 * startDownload and downloadInfo are Raise extensions, so a raise in either one ends the click
 * with that error as Left. A click that raises nothing returns OK, whether it started, deleted or
 * skipped a download.
 */
package be.pellatix.lfvp.download.domain

import android.content.SharedPreferences
import arrow.core.Either
import arrow.core.raise.Raise
import arrow.core.raise.either
import arrow.core.raise.ensure
import be.pellatix.lfvp.download.LfvpDownloadRepository
import be.pellatix.lfvp.download.api.DownloadsConnectivityManager

/**
 * What a click on the details page's download button does for a movie or one episode of a program:
 * an asset not downloaded yet starts downloading (on a cellular network while downloads are set to
 * Wi-Fi only, only once the user confirmed it), a failed download shows its error, an expired one is
 * downloaded again and any other download of the asset is removed.
 */
class DownloadButtonInteractor(
    private val downloadRepository: LfvpDownloadRepository,
    private val connectivityManager: DownloadsConnectivityManager,
    private val downloadSettings: SharedPreferences,
    private val durationText: (Int?) -> String?,
    private val downloadAssetInteractor: DefaultDownloadAssetInteractor,
    private val deleteDownload: DeleteDownloadInteractor,
) {

    suspend fun handleOnDownloadClicked(
        details: Details,
        episodeId: String?,
        cellularConfirmed: Boolean,
    ): Either<DownloadButtonResult.Error, DownloadButtonResult.OK> = either {
        // For a program, a missing or unknown episode raises here, before any repository lookup.
        val downloadInfo = downloadInfo(details, episodeId)
        val download = downloadRepository.dataSource.getDownloadByAssetId(downloadInfo.assetId)
        // The status is null when no download is stored for the asset, which is treated like
        // NotDownloaded.
        when (val status = download?.downloadStatus) {
            null, DownloadStatus.NotDownloaded -> startDownload(downloadInfo, episodeId, cellularConfirmed)
            is DownloadStatus.Error -> raise(DownloadButtonResult.Error.DownloadError(download.id, status.error))
            is DownloadStatus.Expired -> {
                // An expired download is deleted before the new download starts, so both never
                // exist at once.
                deleteDownload(download.id)
                startDownload(downloadInfo, episodeId, cellularConfirmed)
            }
            is DownloadStatus.Finished,
            is DownloadStatus.Progress,
            is DownloadStatus.WaitingForRequirements,
            -> deleteDownload(download.id)
            // A download that is being removed is left alone, and the click still returns OK.
            DownloadStatus.Removing -> Unit
        }
        DownloadButtonResult.OK
    }

    private suspend fun Raise<DownloadButtonResult.Error>.startDownload(
        downloadInfo: DownloadInfo,
        episodeId: String?,
        cellularConfirmed: Boolean,
    ) {
        // A missing preference reads as true, so downloads are Wi-Fi only by default.
        val wifiOnly = downloadSettings.getBoolean("DOWNLOADS_ON_WIFI_ONLY", true)
        // Passes if any of three holds: the user confirmed, Wi-Fi only is off, or the network is
        // not cellular. For example, Wi-Fi only on a cellular network without confirmation raises
        // ConfirmCellularDownload(episodeId); a second call with cellularConfirmed true then gets
        // past this check.
        ensure(cellularConfirmed || !wifiOnly || connectivityManager.connectionType() != DownloadsConnectivityManager.ConnectionType.CELLULAR) {
            DownloadButtonResult.Error.ConfirmCellularDownload(episodeId)
        }
        // A failure from the download interactor is wrapped as an Lfvp error, and bind raises it.
        downloadAssetInteractor.download(downloadInfo).mapLeft { DownloadButtonResult.Error.Lfvp(it) }.bind()
    }

    /**
     * A missing duration becomes 0 in the seconds field, while durationText still receives the
     * null. Positions are truncated to whole seconds by toInt.
     */
    private fun Raise<DownloadButtonResult.Error>.downloadInfo(details: Details, episodeId: String?): DownloadInfo =
        when (details) {
            is Details.Movie -> DownloadInfo.Movie(
                details.playerPositionSeconds.toInt(),
                details.durationSeconds ?: 0,
                details.id,
                details.name,
                details.backgroundImageUrl,
                durationText(details.durationSeconds),
            )
            is Details.Program -> {
                if (episodeId == null) raise(DownloadButtonResult.Error.NoEpisodeId)
                // Looks in the selected season's episodes plus the catch-up episode, and takes the
                // first with a matching id.
                val episode = (details.selectedSeason?.episodes.orEmpty() + listOfNotNull(details.catchUpEpisode))
                    .firstOrNull { it.id == episodeId }
                    ?: raise(DownloadButtonResult.Error.NoEpisodeFound(details.id))
                // The season index falls back to 0 when no season is selected.
                DownloadInfo.Episode(
                    episode.id,
                    episode.name,
                    episode.imageUrl,
                    durationText(episode.durationSeconds),
                    episode.playerPositionSeconds.toInt(),
                    episode.durationSeconds ?: 0,
                    episode.index,
                    details.selectedSeason?.index ?: 0,
                    details.id,
                    details.name,
                    details.backgroundImageUrl,
                )
            }
        }
}
