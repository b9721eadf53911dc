/*
 * Moshi model for a detail availability label and its emphasis flag.
 */
package be.pellatix.lfvp.details.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailAvailabilityResponse(
    val label: String,
    val emphasized: Boolean
)
