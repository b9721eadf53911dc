package be.pellatix.lfvp.download.domain

/**
 * Deletes a download by its id.
 */
fun interface DeleteDownloadInteractor {
    suspend operator fun invoke(downloadId: String)
}

/**
 * Creates a [DeleteDownloadInteractor] that deletes a download by its id through the given [downloadManager].
 */
fun deleteDownloadInteractor(downloadManager: DownloadManager): DeleteDownloadInteractor =
    DeleteDownloadInteractor(downloadManager::delete)
