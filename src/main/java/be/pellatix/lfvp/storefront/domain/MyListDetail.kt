/*
 * The purchases tab's state is sealed. It is either a non-empty list of its own lighter teasers,
 * which don't implement the domain Teaser, or an empty state with a title, a description and a
 * call to action with a label and id.
 */
package be.pellatix.lfvp.storefront.domain

import arrow.core.NonEmptyList

/**
 * The my list page: the teasers of my list and, when the account has them, the purchases tab.
 */
data class MyListDetail(
    val teasers: List<Teaser>,
    val purchases: Purchases?,
) {
    /**
     * This teaser implements the shared domain Teaser, so my list teasers can go wherever a
     * generic teaser is expected.
     */
    data class Teaser(
        override val detailId: String,
        override val title: String,
        val imageUrl: String?,
        val overlayImageUrl: String?,
        val comingSoon: ComingSoon?,
    ) : be.pellatix.lfvp.storefront.domain.Teaser

    data class Purchases(
        val tabName: String,
        val state: State,
    ) {
        sealed class State {
            data class Items(val teasers: NonEmptyList<Teaser>) : State() {
                data class Teaser(
                    val title: String,
                    val imageUrl: String?,
                    val overlayImageUrl: String?,
                    val detailId: String,
                )
            }

            data class Empty(
                val title: String,
                val description: String,
                val cta: Cta,
            ) : State() {
                data class Cta(val label: String, val id: String)
            }
        }
    }
}
