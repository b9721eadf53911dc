/*
 * Models the entries of an explore row: a collection tile that has only a name, or a teaser with
 * its images and an optional coming-soon label.
 */
package be.pellatix.lfvp.explore.domain.model

sealed class ExploreItem {
    abstract val id: String

    data class CollectionItem(
        override val id: String,
        val name: String,
    ) : ExploreItem()

    data class Teaser(
        override val id: String,
        val title: String,
        val imageUrl: String?,
        val overlayImageUrl: String?,
        val comingSoon: ComingSoon?,
    ) : ExploreItem() {
        data class ComingSoon(
            val topLabel: String?,
            val fromLabel: String,
        )
    }
}
