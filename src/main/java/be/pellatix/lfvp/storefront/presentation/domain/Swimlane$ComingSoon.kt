package be.pellatix.lfvp.storefront.presentation.domain

import java.util.ArrayList

/**
 * The teasers list is star-projected: elements read as Any? and nothing can be added through it.
 */
data class `Swimlane$ComingSoon`(
    override val id: String,
    override val domain: be.pellatix.lfvp.storefront.domain.`Swimlane$ComingSoon`,
    val title: `Swimlane$Title`,
    val teasers: ArrayList<*>,
    val orientation: `Swimlane$ComingSoon$Orientation`,
    val hasDetail: Boolean
) : Swimlane() {
    override fun toString(): String =
        "ComingSoon(id=$id, domain=$domain, title=$title, teasers=$teasers, " +
            "orientation=$orientation, hasDetail=$hasDetail)"
}
