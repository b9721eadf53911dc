/*
 * Holds a required id and type string for JSON mapping.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StorefrontResourceResponse(
    val id: String,
    val type: String,
)
