/*
 * One item of the filtered trending feed from the backend, read by a Moshi-generated adapter.
 */
package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrendingFilteredItemResponse(
    val trendingTitle: String,
    val imageUrl: String?,
    val playableId: String,
)
