package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.`SwimlaneBranding$Large`

import java.util.ArrayList

/**
 * The domain reuses the Default domain type, so this and a Default lane can wrap the same domain
 * object.
 */
data class `Swimlane$LargeBranded`(
    override val id: String,
    override val domain: be.pellatix.lfvp.storefront.domain.`Swimlane$Default`,
    val title: `Swimlane$Title`,
    val teasers: ArrayList<*>,
    val orientation: `Swimlane$LargeBranded$Orientation`,
    val branding: `SwimlaneBranding$Large`,
    val hasDetail: Boolean
) : Swimlane() {
    override fun toString(): String =
        "LargeBranded(id=$id, domain=$domain, title=$title, teasers=$teasers, " +
            "orientation=$orientation, branding=$branding, hasDetail=$hasDetail)"
}
