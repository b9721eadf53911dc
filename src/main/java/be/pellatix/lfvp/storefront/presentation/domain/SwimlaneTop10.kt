package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.storefront.domain.Swimlane as DomainSwimlane

/**
 * Teasers may be any Teaser subtype. The string is labelled Top10, not SwimlaneTop10.
 */
internal data class SwimlaneTop10(
    override val id: String,
    override val domain: DomainSwimlane.Top10,
    val title: Swimlane.Title,
    val teasers: ArrayList<Teaser>
) : Swimlane() {
    override fun toString(): String =
        "Top10(id=$id, domain=$domain, title=$title, teasers=$teasers)"
}
