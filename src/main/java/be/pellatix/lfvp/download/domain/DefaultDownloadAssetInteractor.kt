/*
 * Starts an asset download by fetching a player token, deriving metadata from the info, and
 * passing both to the download manager.
 */
package be.pellatix.lfvp.download.domain

import arrow.core.raise.either

class DefaultDownloadAssetInteractor(
    private val fetchPlayableInteractor: FetchPlayableInteractor,
    private val downloadManager: LfvpDownloadManager,
) {
    suspend fun download(info: DownloadInfo) = either {
        // bind() ends the either block with the fetch error, so no download starts.
        val token = fetchPlayableInteractor.fetchDownloadPlayerToken(info.assetId).bind()
        val metadata = DownloadMetadata.fromDownloadInfo(info)
        downloadManager.download(
            downloadInfo = info,
            dashUrl = token,
            downloadMetadata = metadata,
        )
    }
}
