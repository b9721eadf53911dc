/*
 * Domain models of a details page: seasons with their episodes and banners, linked titles, labels,
 * metadata, calls to action and overlays. They are immutable data classes filled by the network
 * mappers. Banners and pop-ups carry a CallToAction whose NavigationTarget decides where a tap
 * leads.
 */
package be.pellatix.lfvp.details.domain

import be.pellatix.lfvp.navigation.domain.NavigationTarget
import java.util.Date

/**
 * Episodes keep the order of the response list, and either banner is null when the season has
 * none.
 */
data class Season(
    val index: Int,
    val episodes: List<Episode>,
    val upsellBanner: UpsellBanner?,
    val duplicateContentBanner: DuplicateContentBanner?,
)

/**
 * Progress appears twice, as a resume point in seconds and as a percentage; durationSeconds and
 * doneWatching may be null.
 */
data class Episode(
    val id: String,
    val name: String,
    val description: String?,
    val index: Int,
    val playerPositionSeconds: Long,
    val durationSeconds: Int?,
    val userProgressPercentage: Int,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val broadcastTimestamp: Date?,
    val doneWatching: Boolean?,
    val downloadAllowed: Boolean,
    val blockedFor: String?,
    val productText: String?,
)

data class Label(val label: String, val emphasized: Boolean)

data class LinkedTitle(
    val detailId: String,
    val title: String,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val description: String?,
)

data class MetaData(val label: String, val values: List<String>)

data class MoreLikeThis(val items: List<LinkedTitle>)

data class PremiumProductLogo(val url: String, val name: String)

data class CallToAction(val label: String, val target: NavigationTarget)

/**
 * Unlike DuplicateContentBanner, it can carry a second, optional call to action.
 */
data class UpsellBanner(
    val position: Int,
    val imageUrl: String?,
    val title: String,
    val subTitle: String?,
    val callToAction: CallToAction,
    val secondaryCallToAction: CallToAction?,
    val highlighted: Boolean,
)

data class DuplicateContentBanner(
    val position: Int,
    val imageUrl: String?,
    val title: String,
    val subTitle: String?,
    val callToAction: CallToAction,
    val highlighted: Boolean,
)

/**
 * Every variant exposes an id, so an overlay can be picked by id whatever its kind.
 */
sealed class Overlay {
    abstract val id: String

    // A snackbar carries only its message text.
    data class Snackbar(override val id: String, val message: String) : Overlay()

    // A pop-up has a title and one required call to action; the byline, image, campaign id and
    // second call to action may be null.
    data class PopUp(
        override val id: String,
        val title: String,
        val byline: String?,
        val callToAction: CallToAction,
        val secondaryCallToAction: CallToAction?,
        val imageUrl: String?,
        val campaignId: String?,
    ) : Overlay()
}
