/*
 * Holds one trailer's identifiers, photo URLs, duration and blockedFor value; only id and name are
 * non-null.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrailerResponse(
    val id: String,
    val name: String,
    val bigPhotoUrl: String?,
    val mediumPhotoUrl: String?,
    val smallPhotoUrl: String?,
    val durationSeconds: Int?,
    val blockedFor: String?
)
