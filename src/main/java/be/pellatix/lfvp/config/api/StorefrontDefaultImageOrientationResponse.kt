/*
 * Holds three required strings, one per device class (phone, tablet and TV), each mapped to the
 * JSON key of the same name.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StorefrontDefaultImageOrientationResponse(
    @Json(name = "phone") val phone: String,
    @Json(name = "tablet") val tablet: String,
    @Json(name = "tv") val tv: String,
)
