/*
 * Holds three required strings, phone, tablet and tv, read from JSON.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VtmGoStorefrontDefaultImageOrientationResponse(
    val phone: String,
    val tablet: String,
    val tv: String
)
