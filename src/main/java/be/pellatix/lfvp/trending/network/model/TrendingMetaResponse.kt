/*
 * Holds provider metadata parsed from JSON, and requestId and abGroup may be null.
 */
package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrendingMetaResponse(
    val provider: String,
    val requestId: String?,
    val abGroup: String?,
)
