package be.pellatix.lfvp.analytics.gen

/**
 * The recommendation list's tracking data added to the properties of a trending event.
 */
data class TrendingTrackingMetadata(
    val requestId: String?,
    val provider: String?,
    val routingGroup: String?,
) {
    /**
     * Writes the non-null fields into the given map, overwriting a key already there.
     */
    internal fun applyIncludedProperties(map: LinkedHashMap<String, Any?>) {
        requestId?.let {
            map["list_request_id"] = it
        }
        provider?.let {
            map["list_provider"] = it
        }
        routingGroup?.let {
            map["list_routing_group"] = it
        }
    }
}
