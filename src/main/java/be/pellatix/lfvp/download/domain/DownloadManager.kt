package be.pellatix.lfvp.download.domain

/**
 * Manages the app's downloads; deletes one by its id.
 */
interface DownloadManager {

    suspend fun delete(downloadId: String)
}
