/*
 * Declares the URL, asset type, authorization, apiKey and asset id values that a download request
 * is built from.
 */
package net.pellatix.popcorn.download

import net.pellatix.popcorn.repository.ButterRepository

interface DownloadRequestParams {
    val butterURL: String
    val assetType: ButterRepository.Params.Type
    val authorization: String
    val apiKey: String
    val assetId: String
}
