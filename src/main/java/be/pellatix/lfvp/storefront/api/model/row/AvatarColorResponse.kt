/*
 * Moshi-generated adapter parses this: an integer id plus start and end strings.
 */
package be.pellatix.lfvp.storefront.api.model.row

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvatarColorResponse(
    val id: Int,
    val start: String,
    val end: String,
)
