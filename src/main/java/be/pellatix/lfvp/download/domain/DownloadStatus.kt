/*
 * Lists the states of a single download: not downloaded, progressing, waiting for requirements,
 * finished, expired, error or removing. Finished carries its size and an optional expiry
 * timestamp.
 */
package be.pellatix.lfvp.download.domain

sealed class DownloadStatus {

    data object NotDownloaded : DownloadStatus() {
        private fun readResolve(): Any = NotDownloaded
    }

    data class Error(val error: DownloadError) : DownloadStatus()
    data class Expired(val size: Long) : DownloadStatus()

    data class Finished(
        val size: Long,
        val expiryTimestamp: Long?,
    ) : DownloadStatus()

    data class Progress(val progress: Float) : DownloadStatus()

    data class WaitingForRequirements(val progress: Float) : DownloadStatus()

    data object Removing : DownloadStatus() {
        private fun readResolve(): Any = Removing
    }
}
