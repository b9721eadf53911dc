/*
 * Availability label with an emphasis flag; both fields are required and non-null.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailAvailabilityResponse(
	val label: String,
	val emphasized: Boolean
)
