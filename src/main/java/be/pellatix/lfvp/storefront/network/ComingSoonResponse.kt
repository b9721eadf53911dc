/*
 * Decoded coming-soon labels; a missing topLabel becomes null, while fromLabel must be present.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComingSoonResponse(
    val topLabel: String? = null,
    val fromLabel: String,
)
