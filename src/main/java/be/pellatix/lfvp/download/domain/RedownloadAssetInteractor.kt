package be.pellatix.lfvp.download.domain

import arrow.core.Either
import be.pellatix.lfvp.errorhandling.models.LfvpError

/**
 * Downloads a failed download's asset again.
 */
fun interface RedownloadAssetInteractor {
    suspend fun redownload(download: LfvpDownload): Either<LfvpError, Unit>
}

/**
 * A failed download is removed and its asset downloaded again, with a new player token, from what
 * was stored of it.
 */
fun redownloadAssetInteractor(
    redownloadAssetMapper: (LfvpDownload) -> DownloadInfo,
    deleteDownload: DeleteDownloadInteractor,
    downloadAssetInteractor: DefaultDownloadAssetInteractor,
) = RedownloadAssetInteractor { download ->
    deleteDownload(download.id)
    downloadAssetInteractor.download(redownloadAssetMapper(download))
}

/**
 * The download info of a stored download: its asset, titles, images and where the viewer stopped.
 */
fun redownloadAssetMapper(): (LfvpDownload) -> DownloadInfo = { download ->
    when (download) {
        is LfvpDownload.Movie -> DownloadInfo.Movie(
            playerPositionSeconds = download.playerPosition ?: 0,
            durationSeconds = download.assetDuration ?: 0,
            assetId = download.assetId,
            title = download.title,
            heroImage = download.heroImage,
            duration = download.durationInMinText,
        )
        is LfvpDownload.Episode -> DownloadInfo.Episode(
            assetId = download.assetId,
            title = download.title,
            heroImage = download.heroImage,
            duration = download.durationInMinText,
            playerPositionSeconds = download.playerPosition ?: 0,
            durationSeconds = download.assetDuration ?: 0,
            episodeIndex = download.episodeIndex,
            episodeSeason = download.episodeSeason,
            programId = download.programId,
            programTitle = download.programTitle,
            programHeroImage = download.programHeroImage,
        )
    }
}
