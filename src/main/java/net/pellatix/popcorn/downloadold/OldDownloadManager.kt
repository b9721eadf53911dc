/*
 * Contract for the older download manager: it lists its downloads and defines the request shape
 * used to start one.
 */
package net.pellatix.popcorn.downloadold

import net.pellatix.popcorn.entity.VideoResolution
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.repository.ButterRepository

interface OldDownloadManager {

    companion object {
        const val TAG = "PopcornDownloadManager"
    }

    suspend fun getDownloads(): List<OldDownload>

    /**
     * Only asset id and asset type are required; resolution defaults to VideoResolution.BEST and
     * the other fields default to null.
     */
    data class Request(
        val assetId: String,
        val assetType: ButterRepository.Params.Type,
        val resolution: Player.Resolution = VideoResolution.BEST,
        val extra: String? = null,
        val butterURL: String? = null,
        val apiKey: String? = null,
        val authorization: String? = null
    )
}
