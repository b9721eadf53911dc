/*
 * Storefront settings from config; the two item counts default to 40 and 20, and both other fields
 * are required.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VtmGoStorefrontConfigResponse(
     val itemsPerSwimlaneMobile: Int = 40,
     val itemsPerSwimlaneTV: Int = 20,
     val defaultImageOrientation: VtmGoStorefrontDefaultImageOrientationResponse,
     val showAllThreshold: VtmGoStorefrontShowAllThresholdResponse
)
