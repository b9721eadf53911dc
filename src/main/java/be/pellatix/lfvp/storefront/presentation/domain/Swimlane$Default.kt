package be.pellatix.lfvp.storefront.presentation.domain

import java.util.ArrayList

/**
 * The teasers list is star-projected, so elements read as Any?; equality includes it.
 */
data class `Swimlane$Default`(
    override val id: String,
    override val domain: be.pellatix.lfvp.storefront.domain.`Swimlane$Default`,
    val title: `Swimlane$Title`,
    val teasers: ArrayList<*>,
    val orientation: `Swimlane$Default$Orientation`,
    val hasDetail: Boolean
) : Swimlane() {
    override fun toString(): String =
        "Default(id=$id, domain=$domain, title=$title, teasers=$teasers, " +
            "orientation=$orientation, hasDetail=$hasDetail)"
}
