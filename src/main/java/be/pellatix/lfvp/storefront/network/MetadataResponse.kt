/*
 * Page-level metadata; any of its three fields may be absent and then decodes to null.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetadataResponse(
    val requestId: String? = null,
    val routingGroup: String? = null,
    val abGroup: String? = null,
)
