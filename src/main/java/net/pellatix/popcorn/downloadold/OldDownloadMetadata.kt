/*
 * Read-only data kept with a download: custom data, asset id and request parameters.
 */
package net.pellatix.popcorn.downloadold

interface OldDownloadMetadata {

    val customData: String
    val assetId: String
    val butterParams: OldDownloadRequestParams
}
