/*
 * Moshi-decoded resource reference; decoding fails when id or type is missing.
 */
package be.pellatix.lfvp.storefront.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StorefrontResourceResponse(
    val id: String,
    val type: String,
)
