/*
 * Groups the request parameters, asset id and custom data string that describe one download.
 */
package net.pellatix.popcorn.download

interface DownloadMetadata {
    val butterParams: DownloadRequestParams
    val assetId: String
    val customData: String
}
