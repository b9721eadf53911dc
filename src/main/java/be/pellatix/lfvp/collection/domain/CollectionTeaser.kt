/*
 * A teaser of a collection page, with optional images and optional coming-soon labels.
 */
package be.pellatix.lfvp.collection.domain

data class CollectionTeaser(
    val title: String,
    val detailId: String,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val comingSoon: ComingSoon?,
) {
    data class ComingSoon(
        val fromLabel: String,
        val topLabel: String?,
    )
}
