/*
 * Outcomes of a download button action: OK, or an error such as a cellular download needing
 * confirmation, a failed download, a wrapped app error or a missing episode.
 */
package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError

sealed interface DownloadButtonResult {

    sealed class Error : DownloadButtonResult {

        data class ConfirmCellularDownload(val episodeId: String?) : Error()

        data class DownloadError(
            val downloadId: String,
            val err: be.pellatix.lfvp.download.domain.DownloadError,
        ) : Error()

        data class Lfvp(val lfvpError: LfvpError) : Error()

        data class NoEpisodeFound(val detailId: String) : Error()

        data object NoEpisodeId : Error()
    }

    data object OK : DownloadButtonResult
}
