/*
 * Abstraction for mapping a download request to repository request parameters.
 */
package net.pellatix.popcorn.repository.download

import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.repository.ButterRepository

interface DownloadButterRequestParamsFactory {
    fun createButterParamsForDownloadRequest(downloadRequest: DownloadRequest): ButterRepository.Params
}
