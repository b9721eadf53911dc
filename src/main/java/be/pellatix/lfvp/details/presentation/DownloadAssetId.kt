package be.pellatix.lfvp.details.presentation

/**
 * The asset a download button is drawn for.
 */
data class DownloadAssetId(val assetId: String)
