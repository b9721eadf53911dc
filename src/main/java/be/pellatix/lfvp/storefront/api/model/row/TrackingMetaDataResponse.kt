/*
 * Holds five optional tracking strings read from JSON and converts them to TrackingMetaData.
 */
package be.pellatix.lfvp.storefront.api.model.row

import com.squareup.moshi.JsonClass
import y9.TrackingMetaData

@JsonClass(generateAdapter = true)
data class TrackingMetaDataResponse(
    var provider: String?,
    var requestId: String?,
    var routingGroup: String?,
    var abGroup: String?,
    val campaignId: String?
) {
    /**
     * The arguments are positional, so reordering either class's string parameters would silently
     * swap values.
     */
    fun toTrackingMetaData(): TrackingMetaData {
        return TrackingMetaData(
            provider,
            requestId,
            routingGroup,
            abGroup,
            campaignId
        )
    }
}
