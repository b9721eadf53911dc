package be.pellatix.lfvp.analytics.gen

/**
 * Download metadata added to the properties of an event.
 */
data class DownloadProps(
    /**
     * Id of the downloaded video (sent as asset_id)
     */
    val assetId: String,

    /**
     * Livestream or not
     */
    val isLivestream: Boolean,
) {
    /**
     * Writes this download's properties into the given map, overwriting a key already there.
     */
    internal fun applyIncludedProperties(map: LinkedHashMap<String, Any?>) {
        map["asset_id"] = assetId
        map["videoplayer_live"] = isLivestream
    }
}
