package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.storefront.domain.Swimlane as DomainSwimlane
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.SwimlaneBranding

/**
 * Unlike Live and MyList, teasers may mix any Teaser subtype.
 */
internal data class SwimlaneSmallBranded(
    override val id: String,
    override val domain: DomainSwimlane.Default,
    val title: Swimlane.Title,
    val teasers: ArrayList<Teaser>,
    val orientation: SwimlaneSmallBrandedOrientation,
    val branding: SwimlaneBranding.Small,
    val hasDetail: Boolean
) : Swimlane() {
    /**
     * Labelled SmallBranded. Lists every constructor property, so a new one must be added here
     * too.
     */
    override fun toString(): String =
        "SmallBranded(id=$id, domain=$domain, title=$title, teasers=$teasers, orientation=$orientation, " +
            "branding=$branding, hasDetail=$hasDetail)"
}
