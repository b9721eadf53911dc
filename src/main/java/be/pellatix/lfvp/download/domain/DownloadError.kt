/*
 * Reasons a download action can fail. The data classes carry the limit, id, remote error, status
 * or download type involved, and the objects carry nothing.
 */
package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError

sealed class DownloadError {

    data object Unknown : DownloadError()

    data object InsufficientSpaceRemaining : DownloadError()

    data class MaxAmountDownloadsAccount(val max: Int) : DownloadError()

    data class MaxAmountDownloadsVideo(val max: Int) : DownloadError()

    data class NoDownloadFound(val downloadId: String) : DownloadError()

    data class Remote(val error: LfvpError) : DownloadError()

    data class UnexpectedDownloadStatusToHandleDownloadError(val downloadStatus: DownloadStatus) : DownloadError()

    /**
     * Type names which of the two download kinds was met.
     */
    data class UnexpectedDownloadType(val type: Type) : DownloadError() {
        enum class Type { Movie, Episode }
    }
}
