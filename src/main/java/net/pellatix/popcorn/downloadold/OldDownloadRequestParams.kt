/*
 * API key, authorization, Butter URL, asset id and asset type, all non-null.
 */
package net.pellatix.popcorn.downloadold

import net.pellatix.popcorn.repository.ButterRepository

interface OldDownloadRequestParams {

    val apiKey: String
    val authorization: String
    val butterURL: String
    val assetId: String
    val assetType: ButterRepository.Params.Type
}
