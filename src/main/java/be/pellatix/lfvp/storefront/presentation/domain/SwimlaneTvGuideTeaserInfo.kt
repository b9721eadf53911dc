package be.pellatix.lfvp.storefront.presentation.domain

/**
 * Nothing checks that initialFocusedTeaserIndex lies within teasers, and entries may be null.
 */
internal data class SwimlaneTvGuideTeaserInfo(
    val initialFocusedTeaserIndex: Int,
    val teasers: ArrayList<Teaser.TvGuide?>
) {
    override fun toString(): String =
        "TeaserInfo(initialFocusedTeaserIndex=$initialFocusedTeaserIndex, teasers=$teasers)"
}
