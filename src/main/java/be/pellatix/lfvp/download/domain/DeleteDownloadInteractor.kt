package be.pellatix.lfvp.download.domain

/**
 * Creates a [DeleteDownloadInteractor] that deletes a download by its id through the given [downloadManager].
 */
fun deleteDownloadInteractor(downloadManager: DownloadManager): DeleteDownloadInteractor =
    DeleteDownloadInteractor(downloadManager::delete)
