package be.pellatix.lfvp.storefront.presentation.domain

import java.util.ArrayList

/**
 * The kidsProfiles list is star-projected, so elements read as Any? and cannot be added here.
 */
data class `Swimlane$KidsProfileSwitcher`(
    override val id: String,
    override val domain: be.pellatix.lfvp.storefront.domain.`Swimlane$KidsProfileSwitcher`,
    val title: `Swimlane$Title`,
    val kidsProfiles: ArrayList<*>
) : Swimlane() {
    override fun toString(): String =
        "KidsProfileSwitcher(id=$id, domain=$domain, title=$title, kidsProfiles=$kidsProfiles)"
}
