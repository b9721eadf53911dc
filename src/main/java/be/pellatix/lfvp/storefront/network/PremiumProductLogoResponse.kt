/*
 * A decoded product logo; both url and name must be present, or decoding fails.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PremiumProductLogoResponse(
    val url: String,
    val name: String,
)
