/*
 * JSON model with a label and an emphasis flag, both required.
 */
package be.pellatix.lfvp.trending.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrendingDetailAvailabilityResponse(
    val label: String,
    val emphasized: Boolean
)
