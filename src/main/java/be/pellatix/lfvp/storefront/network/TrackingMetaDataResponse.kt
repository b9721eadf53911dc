/*
 * Per-row tracking metadata; each of its five fields is optional and decodes to null when absent.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackingMetaDataResponse(
    val provider: String? = null,
    val requestId: String? = null,
    val routingGroup: String? = null,
    val abGroup: String? = null,
    val campaignId: String? = null,
)
