package be.pellatix.lfvp.storefront.presentation.domain

import java.util.ArrayList

/**
 * Two lanes with the same id but different domain or teasers are not equal.
 */
data class `Swimlane$ContinueWatching`(
    override val id: String,
    override val domain: be.pellatix.lfvp.storefront.domain.`Swimlane$ContinueWatching`,
    val title: `Swimlane$Title`,
    val teasers: ArrayList<*>,
    val hasDetail: Boolean
) : Swimlane() {
    override fun toString(): String =
        "ContinueWatching(id=$id, domain=$domain, title=$title, teasers=$teasers, hasDetail=$hasDetail)"
}
