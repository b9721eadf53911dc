package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.storefront.domain.Swimlane as DomainSwimlane

internal data class SwimlaneMyList(
    override val id: String,
    override val domain: DomainSwimlane.MyList,
    val title: Swimlane.Title,
    val teasers: ArrayList<Teaser.Stream>,
    val hasDetail: Boolean
) : Swimlane() {
    /**
     * Labelled MyList. Keep this in step with the constructor, or a new property is left out of
     * the string.
     */
    override fun toString(): String =
        "MyList(id=$id, domain=$domain, title=$title, teasers=$teasers, hasDetail=$hasDetail)"
}
