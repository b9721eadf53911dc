package be.pellatix.lfvp.details.interactors

import be.pellatix.lfvp.download.domain.DeleteDownloadInteractor
import be.pellatix.lfvp.download.domain.RedownloadAssetInteractor
import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource
import timber.log.Timber

/**
 * The details page's actions on a download of the device: delete removes it; retry downloads the
 * asset of a stored download again (a download no longer stored is left alone; a refused
 * redownload is logged, as the page has no answer to show for it).
 */
internal class DefaultDownloadInteractor(
    private val downloads: DefaultLfvpDownloadDataSource,
    private val deleteDownload: DeleteDownloadInteractor,
    private val redownloadAsset: RedownloadAssetInteractor,
) : DownloadInteractor {
    override suspend fun delete(downloadId: String) = deleteDownload(downloadId)

    override suspend fun retry(downloadId: String) {
        val download = downloads.getDownloadByDownloadId(downloadId) ?: return
        redownloadAsset.redownload(download).onLeft { Timber.w("Redownload of %s failed: %s", downloadId, it) }
    }
}
