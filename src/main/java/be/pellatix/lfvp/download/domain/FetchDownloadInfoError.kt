/*
 * Two ways fetching download info fails: missing episode id, or episode not found.
 */
package be.pellatix.lfvp.download.domain

sealed class FetchDownloadInfoError {

    data object NoEpisodeId : FetchDownloadInfoError()

    data class NoEpisodeFound(val detailId: String) : FetchDownloadInfoError()
}
