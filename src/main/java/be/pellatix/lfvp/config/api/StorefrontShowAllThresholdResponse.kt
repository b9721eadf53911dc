/*
 * Holds an optional int per device class (phone, tablet and TV); any of the three may be null.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StorefrontShowAllThresholdResponse(
    @Json(name = "phone") val phone: Int?,
    @Json(name = "tablet") val tablet: Int?,
    @Json(name = "tv") val tv: Int?,
)
