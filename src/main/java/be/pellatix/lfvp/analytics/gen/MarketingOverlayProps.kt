package be.pellatix.lfvp.analytics.gen

/**
 * The tracking data of a snackbar overlay added to the properties of its impression, dismiss and click events.
 * [kind] 0 is a marketing overlay, whose [reference] is its campaign; 1 is a functional snackbar, whose
 * [reference] is the asset of the page it is shown on.
 */
data class MarketingOverlayProps(
    val kind: Int,
    val screenName: String,
    val notificationId: String,
    val notificationTitle: String,
    val reference: String?,
) {
    /**
     * Writes the fields into the given map, overwriting a key already there; a null reference is left out.
     */
    internal fun applyIncludedProperties(map: MutableMap<String, Any?>) {
        val listName = if (kind == 0) "overlay" else "snackbar"
        map["screen_name"] = screenName
        map["notification_id"] = notificationId
        map["notification_title"] = notificationTitle
        map["list_name"] = listName
        map["list_id"] = listName
        reference?.let {
            map[if (kind == 0) "campaign_id" else "asset_id"] = it
        }
    }
}
