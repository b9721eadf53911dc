/*
 * Persistable form of download request parameters, where only the asset id and type are required
 * and the other three fields default to null; fromRequest copies them from a
 * DownloadManager.Request.
 */
package net.pellatix.popcorn.player.exoplayer.download.database.metadata

import net.pellatix.popcorn.download.DownloadManager
import net.pellatix.popcorn.download.DownloadRequestParams
import net.pellatix.popcorn.repository.ButterRepository

data class DownloadRequestParamsEntity(
    override val assetId: String,
    override val assetType: ButterRepository.Params.Type,
    override val authorization: String? = null,
    override val butterURL: String? = null,
    override val apiKey: String? = null
): DownloadRequestParams {

    companion object {
        /**
         * Arguments are positional, so the three nullable Strings must stay in constructor order.
         */
        fun fromRequest(request: DownloadManager.Request): DownloadRequestParamsEntity =
            DownloadRequestParamsEntity(
                request.assetId,
                request.assetType,
                request.authorization,
                request.butterURL,
                request.apiKey
            )
    }
}
