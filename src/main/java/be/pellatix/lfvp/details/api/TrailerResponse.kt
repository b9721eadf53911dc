/*
 * Trailer payload that requires only id and name; the photo URLs, duration and blockedFor may be
 * null, and no field has a default.
 */
package be.pellatix.lfvp.details.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrailerResponse(
  val id: String,
  val name: String,
  val bigPhotoUrl: String?,
  val mediumPhotoUrl: String?,
  val smallPhotoUrl: String?,
  val durationSeconds: Int?,
  val blockedFor: String?,
)
