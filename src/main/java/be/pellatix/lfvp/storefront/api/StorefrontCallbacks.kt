/*
 * Groups the metadata for one storefront list: optional tracking and routing identifiers, a
 * required listId, and a landscape or portrait orientation.
 */
package be.pellatix.lfvp.storefront.api

object StorefrontCallbacks {
    data class Metadata(
        val requestId: String?,
        val provider: String?,
        val routingGroup: String?,
        val abGroup: String?,
        val campaignId: String?,
        val listId: String,
        val listName: String?,
        val orientation: Orientation,
    ) {
        enum class Orientation {
            LANDSCAPE,
            PORTRAIT,
        }
    }
}
