/*
 * Classifies the failures the details screen can hit as a sealed hierarchy, so a when over it can
 * be exhaustive. Download marks the cases that come from the download flow.
 */
package be.pellatix.lfvp.details.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError

sealed interface DetailError {

    sealed interface Download : DetailError

    data class ConfirmCellularDownload(val episodeId: String?) : Download

    data class NoEpisodeFound(val detailId: String) : Download

    sealed class DownloadError : Download {

        data class Generic(val downloadId: String) : DownloadError()

        data class InsufficientSpaceRemaining(val downloadId: String) : DownloadError()

        data class MaxAmountDownloadsAccount(val downloadId: String, val max: Int) : DownloadError()

        data class MaxAmountDownloadsVideo(val downloadId: String, val max: Int) : DownloadError()
    }

    /**
     * Remote implements both DetailError and Download, so it can be matched in either kind of
     * when.
     */
    data class Remote(val lfvpError: LfvpError) : DetailError,
        Download

    data class Generic(val message: String) : DetailError

    data object NoCachedItem : DetailError

    data object NoEpisodeId : Download

    data object MissingUrlParameters : DetailError
}
