package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.storefront.domain.Swimlane as DomainSwimlane

/**
 * Prints as Live(...) rather than SwimlaneLive, with fields in constructor order.
 */
internal data class SwimlaneLive(
    override val id: String,
    override val domain: DomainSwimlane.Live,
    val title: Swimlane.Title,
    val teasers: ArrayList<Teaser.Channel>
) : Swimlane() {
    override fun toString(): String =
        "Live(id=$id, domain=$domain, title=$title, teasers=$teasers)"
}
