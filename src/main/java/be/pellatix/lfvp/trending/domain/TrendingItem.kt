/*
 * Describes one entry in a trending list, linked to its full TrendingDetail.
 */
package be.pellatix.lfvp.trending.domain

data class TrendingItem(
    val title: String,
    val id: String,
    val linkedDetail: TrendingDetail,
    val imageUrl: String?,
    val headerImageUrl: String?,
    val description: String?,
    val numberOfItems: Int,
)
