/*
 * Describes a trailer by a required id and name, plus optional photo URLs, a length in seconds and
 * a blocking restriction, all mapped by Moshi.
 */
package be.pellatix.vtmgo.common.domain.trailer

import app.core.domain.model.restriction.Restriction
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Trailer(
        val id: String,
        val name: String,
        val bigPhotoUrl: String?,
        val mediumPhotoUrl: String?,
        val smallPhotoUrl: String?,
        val durationSeconds: Int?,
        val blockedFor: Restriction?
) {
}
