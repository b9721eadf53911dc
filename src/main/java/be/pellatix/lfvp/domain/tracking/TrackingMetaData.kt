/*
 * Tracking fields that may each be null; EMPTY sets all five to null, two through their defaults.
 */
package be.pellatix.lfvp.domain.tracking

data class TrackingMetaData(
    val provider: String?,
    val requestId: String?,
    val routingGroup: String? = null,
    val abGroup: String?,
    val campaignId: String? = null,
) {
    companion object {
        val EMPTY = TrackingMetaData(provider = null, requestId = null, abGroup = null)
    }
}
