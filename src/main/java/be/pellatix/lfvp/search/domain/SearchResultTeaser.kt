/*
 * Domain form of one search result, found by detailId within its section. comingSoon is null
 * unless the response had coming-soon labels.
 */
package be.pellatix.lfvp.search.domain

data class SearchResultTeaser(
    val detailId: String,
    val title: String,
    val type: String?,
    val genre: String?,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val primaryImageUrl: String?,
    val comingSoon: ComingSoon?,
) {
    data class ComingSoon(
        val topLabel: String?,
        val fromLabel: String,
    )
}
