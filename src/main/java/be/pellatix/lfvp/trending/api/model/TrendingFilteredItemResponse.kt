package be.pellatix.lfvp.trending.api.model

import com.squareup.moshi.JsonClass

/**
 * Only imageUrl may be absent or null; the other two fields are required.
 */
@JsonClass(generateAdapter = true)
data class TrendingFilteredItemResponse(
    val trendingTitle: String,
    val imageUrl: String?,
    val playTarget: TrendingTargetResponse
)
