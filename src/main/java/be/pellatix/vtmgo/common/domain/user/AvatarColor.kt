/*
 * Holds an avatar colour record: a numeric id plus start and end strings.
 */
package be.pellatix.vtmgo.common.domain.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvatarColor(
    val id: Int,
    val start: String,
    val end: String,
)
