/*
 * Moshi-parsed metadata for a more-like-this list; every field is optional and defaults to null.
 */
package be.pellatix.lfvp.details.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MoreLikeThisMetaResponse(
    val requestId: String? = null,
    val abGroup: String? = null,
    val provider: String? = null
)
