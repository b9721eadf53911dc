package be.pellatix.lfvp.details.api

import com.squareup.moshi.JsonClass

/**
 * webUrl is required, so a missing or null value fails decoding.
 */
@JsonClass(generateAdapter = true)
data class UpsellResponse(
  val webUrl: String,
)
