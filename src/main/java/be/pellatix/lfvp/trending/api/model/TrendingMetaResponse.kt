/*
 * Trending response metadata where provider is required and requestId and abGroup may be null.
 */
package be.pellatix.lfvp.trending.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TrendingMetaResponse(
    val provider: String,
    val requestId: String?,
    val abGroup: String?,
)
