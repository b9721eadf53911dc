package net.pellatix.popcorn.butter.download

import net.pellatix.popcorn.butter.ButterVideoLoadParameters
import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.player.VideoLoadParameters

/**
 * The Butter load parameters that ask the download configuration of a download request's asset.
 */
object ButterDownloadVideoLoadParametersFactory {

    fun create(request: DownloadRequest): VideoLoadParameters =
        ButterVideoLoadParameters.Builder(request.assetId)
            .setAuthorization(request.authorization)
            .setButterApiKey(request.apiKey)
            .setAutoPlay(false)
            .build()
}
