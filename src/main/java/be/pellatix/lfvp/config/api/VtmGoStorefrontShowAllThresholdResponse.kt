/*
 * Holds three integer thresholds, phone, tablet and tv, each defaulting to 0.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VtmGoStorefrontShowAllThresholdResponse(
    val phone: Int = 0,
    val tablet: Int = 0,
    val tv: Int = 0
)
