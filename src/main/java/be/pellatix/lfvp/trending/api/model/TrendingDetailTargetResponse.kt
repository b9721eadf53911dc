/*
 * Holds the required id, type and name of a trending detail's target.
 */
package be.pellatix.lfvp.trending.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrendingDetailTargetResponse(
    val id: String,
    val type: String,
    val name: String
)
