/*
 * Holds the one required web URL read from an upsell response.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpsellResponse(val webUrl: String)
