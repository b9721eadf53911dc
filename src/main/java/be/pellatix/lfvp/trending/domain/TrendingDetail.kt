/*
 * Holds the content behind a trending item: identifiers, images, description, item count, labels,
 * and My List and coming-soon flags.
 */
package be.pellatix.lfvp.trending.domain

data class TrendingDetail(
    val id: String,
    val name: String,
    val avatarImageUrl: String?,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val addedToMyList: Boolean,
    val description: String?,
    val backgroundImageUrl: String?,
    val numberOfItems: Int,
    val labels: List<Label>,
    val isComingSoon: Boolean,
) {
    /**
     * A display label with a flag for emphasis.
     */
    data class Label(
        val label: String,
        val emphasized: Boolean,
    )
}
