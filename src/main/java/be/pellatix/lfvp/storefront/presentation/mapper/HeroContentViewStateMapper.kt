/*
 * Builds the hero content for the focused teaser. The MyList, ComingSoon and Default kinds give
 * only a text title and their image, with no description, trailer, logo or labels.
 * ContinueWatching and Top10 read their wrapped domain teaser, and Live reads its channel. The
 * private title helper is shared by the ContinueWatching and Top10 branches.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.presentation.domain.HeroContent
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/**
 * The hero of the teaser in focus, each teaser kind through its own label and premium product logo
 * mappers; a title art image stands in for the title where the teaser has one.
 */
object HeroContentViewStateMapper : (TeaserViewState) -> HeroContent {
    /**
     * The when has no else over the sealed class, so a new teaser kind will not compile until it
     * gets a branch here.
     */
    override fun invoke(teaser: TeaserViewState): HeroContent = when (teaser) {
        is TeaserViewState.MyList -> HeroContent(HeroContent.Title.Text(teaser.title), null, teaser.imageUrl, null, null, emptyList())
        is TeaserViewState.ContinueWatching -> with(teaser.teaser) {
            HeroContent(
                title(titleArtImageUrl, title), description, heroImageUrl, trailerId,
                premiumProductLogo?.let(ContinueWatchingPremiumProductLogoMapper), labels.map(ContinueWatchingTeaserLabelMapper),
            )
        }
        is TeaserViewState.Live -> with(teaser.channel) {
            // A channel has no trailer id, so that slot stays null; the channel name is the title
            // and the broadcast title is the description.
            HeroContent(
                HeroContent.Title.Text(name), broadcastTitle, imageUrl, null,
                premiumProductLogo?.let(LivePremiumProductLogoMapper), labels.map(LiveTeaserLabelMapper),
            )
        }
        is TeaserViewState.ComingSoon -> HeroContent(HeroContent.Title.Text(teaser.title), null, teaser.imageUrl, null, null, emptyList())
        is TeaserViewState.Default -> HeroContent(HeroContent.Title.Text(teaser.title), null, teaser.imageUrl, null, null, emptyList())
        is TeaserViewState.Top10 -> with(teaser.teaser) {
            HeroContent(
                title(titleArtImageUrl, title), description, heroImageUrl, trailerId,
                premiumProductLogo?.let(OnTop10PremiumProductLogoMapper), labels.map(OnTop10TeaserLabelMapper),
            )
        }
    }

    /**
     * For example, art URL "a.png" with title "X" gives Art("a.png", "X"), and a null URL gives
     * Text("X").
     */
    private fun title(titleArtImageUrl: String?, title: String): HeroContent.Title =
        titleArtImageUrl?.let { HeroContent.Title.Art(it, title) } ?: HeroContent.Title.Text(title)
}
