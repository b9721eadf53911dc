/*
 * Holds an availability label for a trending detail and whether it is emphasized.
 */
package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrendingDetailAvailabilityResponse(
    val label: String,
    val emphasized: Boolean,
)
