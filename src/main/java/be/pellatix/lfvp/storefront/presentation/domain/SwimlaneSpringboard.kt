package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.storefront.domain.Swimlane as DomainSwimlane

/**
 * Holds tiles instead of teasers and has no title. Prints as Springboard(...).
 */
internal data class SwimlaneSpringboard(
    override val id: String,
    override val domain: DomainSwimlane.Springboard,
    val tiles: ArrayList<Tile>
) : Swimlane() {
    override fun toString(): String =
        "Springboard(id=$id, domain=$domain, tiles=$tiles)"
}
