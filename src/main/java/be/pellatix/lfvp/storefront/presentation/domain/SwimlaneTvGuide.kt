package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.storefront.domain.Swimlane as DomainSwimlane

/**
 * The channels and days lists may hold nulls, while activeDay and activeChannel cannot be null.
 * Nothing checks that they appear in those lists.
 */
internal data class SwimlaneTvGuide(
    override val id: String,
    override val domain: DomainSwimlane.TvGuide,
    val title: Swimlane.Title,
    val activeDay: SwimlaneTvGuideDay,
    val activeChannel: SwimlaneTvGuideChannel,
    val channels: ArrayList<SwimlaneTvGuideChannel?>,
    val days: ArrayList<SwimlaneTvGuideDay?>,
    val teaserInfo: SwimlaneTvGuideTeaserInfo,
) : Swimlane() {
    override fun toString(): String =
        "TvGuide(id=$id, domain=$domain, title=$title, activeDay=$activeDay, activeChannel=$activeChannel, " +
            "channels=$channels, days=$days, teaserInfo=$teaserInfo)"
}
