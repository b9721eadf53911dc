/*
 * Storefront layout settings. Item counts default to 40 for mobile and 20 for TV, while the
 * orientation and threshold objects are nullable and have no defaults.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StorefrontConfigResponse(
    @Json(name = "itemsPerSwimlaneMobile") val itemsPerSwimlaneMobile: Int = 40,
    @Json(name = "itemsPerSwimlaneTV") val itemsPerSwimlaneTV: Int = 20,
    @Json(name = "defaultImageOrientation") val defaultImageOrientation: StorefrontDefaultImageOrientationResponse?,
    @Json(name = "showAllThreshold") val showAllThreshold: StorefrontShowAllThresholdResponse?,
)
