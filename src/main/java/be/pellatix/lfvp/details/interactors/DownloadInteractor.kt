package be.pellatix.lfvp.details.interactors

/**
 * The details screen's actions on a download: delete it, or download it again after it failed.
 */
interface DownloadInteractor {
    suspend fun delete(downloadId: String)

    suspend fun retry(downloadId: String)
}
