package be.pellatix.lfvp.analytics.gen

/**
 * The properties of a download event: the downloaded asset, which is never a livestream.
 */
data class DownloadProps(
    val assetId: String,
    val isLivestream: Boolean,
) {
    /**
     * Writes the properties into the given map, overwriting a key already there.
     */
    internal fun applyIncludedProperties(map: LinkedHashMap<String, Any?>) {
        map["asset_id"] = assetId
        map["videoplayer_live"] = isLivestream
    }
}
