package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.storefront.domain.LiveChannel
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.uicomponents.comingsoon.ComingSoonLabel

/**
 * What a teaser of a swimlane shows; each kind carries the domain teaser it was made from, for its
 * clicks.
 */
sealed class TeaserViewState {
    abstract val id: String
    abstract val title: String
    abstract val imageUrl: String?
    abstract val overlayImageUrl: String?

    data class Default(
        override val id: String,
        val teaser: Swimlane.Default.Teaser,
        override val title: String,
        override val imageUrl: String?,
        override val overlayImageUrl: String?,
    ) : TeaserViewState()

    /** [progress] is the part watched, 0 to 1; [subtitle] the teaser's labels joined. */
    data class ContinueWatching(
        override val id: String,
        val teaser: Swimlane.ContinueWatching.Teaser,
        override val title: String,
        override val imageUrl: String?,
        override val overlayImageUrl: String?,
        val subtitle: String?,
        val progress: Float,
        val hasBlockingOverlay: Boolean,
    ) : TeaserViewState() {
        /** A teaser with no blocking overlay plays. */
        val canBePlayed: Boolean get() = !hasBlockingOverlay
    }

    data class MyList(
        override val id: String,
        val teaser: Swimlane.MyList.Teaser,
        override val title: String,
        override val imageUrl: String?,
        override val overlayImageUrl: String?,
        val label: ComingSoonLabel?,
    ) : TeaserViewState()

    data class ComingSoon(
        override val id: String,
        val teaser: Swimlane.ComingSoon.Teaser,
        override val title: String,
        override val imageUrl: String?,
        override val overlayImageUrl: String?,
        val label: ComingSoonLabel,
    ) : TeaserViewState()

    /** [rank] is the teaser's place in the top 10, from "1". */
    data class Top10(
        override val id: String,
        val teaser: Swimlane.Top10.Teaser,
        override val title: String,
        val rank: String,
        override val imageUrl: String?,
        override val overlayImageUrl: String?,
    ) : TeaserViewState()

    /** A live channel: [subtitle] is the title of the broadcast on now. */
    data class Live(
        override val id: String,
        val channel: LiveChannel,
        override val title: String,
        override val imageUrl: String?,
        override val overlayImageUrl: String?,
        val subtitle: String?,
    ) : TeaserViewState()
}
