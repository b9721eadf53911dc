/*
 * Turns a `DownloadRequest` into the `ButterRepository.Params` that the config request needs for
 * downloads.
 */
package net.pellatix.popcorn.repository.download

import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.repository.ButterRepository

class DefaultDownloadButterRequestParamsFactory : DownloadButterRequestParamsFactory {
    override fun createButterParamsForDownloadRequest(downloadRequest: DownloadRequest): ButterRepository.Params {
        // Copies asset id, type, authorization, URL and API key from the request. It fills the
        // slots between authorization and URL with the fixed values 0.0, null and true.
        return ButterRepository.Params(
            downloadRequest.assetId,
            downloadRequest.assetType,
            downloadRequest.authorization,
            0.0,
            null,
            true,
            downloadRequest.butterUrl,
            downloadRequest.apiKey
        )
    }
}
