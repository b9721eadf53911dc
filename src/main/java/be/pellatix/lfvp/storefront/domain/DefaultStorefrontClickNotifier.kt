/*
 * Forwards storefront UI events (swimlane clicks, my-list toggles on marketing teasers, marketing
 * top-of-screen display, click and dismissal, and TV guide day and channel clicks) to the matching
 * method on DefaultStorefrontCallbacks, passing the storefront id as the screen name. Where an
 * asset or target id is reported, it is taken only from a NavigationTarget.Detail target and is
 * otherwise null. Swimlane clicks also need metadata from swimlaneToMetadataMapper; without it, no
 * callback is made.
 */
package be.pellatix.lfvp.storefront.domain

import arrow.core.raise.nullable
import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.storefront.api.StorefrontCallbacks

internal class DefaultStorefrontClickNotifier(
    internal val callbacks: DefaultStorefrontCallbacks,
    internal val teaserInEditModeHandler: TeaserInEditModeHandler,
) {

    /**
     * Returning null for a swimlane stops its click from being reported, because bind() inside the
     * nullable block below ends the block before the callback is called.
     */
    internal val swimlaneToMetadataMapper: (Swimlane) -> StorefrontCallbacks.Metadata? = Swimlane::toMetadata

    /**
     * position is passed through unchanged as the callback's index.
     */
    fun onSwimlaneClicked(swimlane: Swimlane, storefrontId: String, position: Int) {
        // Swimlanes without metadata are not reported
        nullable {
            with(callbacks) {
                // Only TopBanner, MarketingBillboard and Banner report anything; a billboard
                // reports a null assetId unless its call-to-action target is a Detail, and every
                // other listed swimlane kind does nothing.
                when (swimlane) {
                    is Swimlane.TopBanner -> onTopBannerClicked(
                        index = position,
                        metadata = swimlaneToMetadataMapper(swimlane).bind(),
                        detailId = swimlane.teaser.target.id,
                        storefrontId = storefrontId,
                    )

                    is Swimlane.MarketingBillboard -> onMarketingBillboardClicked(
                        index = position,
                        metadata = swimlaneToMetadataMapper(swimlane).bind(),
                        storefrontId = storefrontId,
                        assetId = (swimlane.callToActionTarget as? NavigationTarget.Detail)?.id,
                    )

                    is Swimlane.Banner -> onBannerClicked(
                        index = position,
                        metadata = swimlaneToMetadataMapper(swimlane).bind(),
                        detailId = swimlane.teaser.target.id,
                        storefrontId = storefrontId,
                    )

                    is Swimlane.Default,
                    is Swimlane.Live,
                    is Swimlane.ContinueWatching,
                    is Swimlane.Top10,
                    is Swimlane.Springboard,
                    is Swimlane.MyList,
                    is Swimlane.TvGuide,
                    is Swimlane.ComingSoon,
                    is Swimlane.KidsProfileSwitcher,
                        -> Unit
                }
            }
        }
    }

    /**
     * Toggles the teaser on the user's list: if it is already added, it is deleted, otherwise it
     * is added. The matching lambda runs only when the data source returns a Right. If the
     * repository or its data source is null, nothing is called and the method returns null;
     * otherwise it returns the Either from the data source.
     */
    suspend fun onBannerLikeMyListClicked(
        teaser: MarketingTeaser,
        removeFromMyList: (DefaultStorefrontCallbacks, Target) -> Unit,
        addToMyList: (DefaultStorefrontCallbacks, Target) -> Unit,
    ) = run {
        val target = teaser.target
        if (teaser.addedToMyList) {
            callbacks.userDataRepository?.userDataDataSource?.deleteFromMyList(target.id)?.onRight {
                removeFromMyList(callbacks, target)
            }
        } else {
            callbacks.userDataRepository?.userDataDataSource?.addToMyList(target.id)?.onRight {
                addToMyList(callbacks, target)
            }
        }
    }

    fun onMarketingTopOfScreenDisplayed(
        storefrontId: String,
        mktTopOfScreen: MarketingTopOfScreen,
    ) {
        // Only a Detail call-to-action yields an id, so for example a non-detail target is
        // reported with targetId null.
        val targetId = (mktTopOfScreen.callToAction.target as? NavigationTarget.Detail)?.id
        callbacks.onMarketingTopOfScreenDisplayed(
            screenName = storefrontId,
            campaignId = mktTopOfScreen.campaignId,
            marketingId = mktTopOfScreen.id,
            title = mktTopOfScreen.title,
            targetId = targetId,
        )
    }

    fun onMarketingTopOfScreenClicked(
        storefrontId: String,
        mktTopOfScreen: MarketingTopOfScreen,
    ) {
        // Same id rule as the displayed event, so displayed, clicked and dismissed events for one
        // item report the same targetId.
        val targetId = when (val target = mktTopOfScreen.callToAction.target) {
            is NavigationTarget.Detail -> target.id
            else -> null
        }

        callbacks.onMarketingTopOfScreenClicked(
            screenName = storefrontId,
            campaignId = mktTopOfScreen.campaignId,
            marketingId = mktTopOfScreen.id,
            title = mktTopOfScreen.title,
            targetId = targetId,
        )
    }

    fun onMarketingTopOfScreenDismissed(
        storefrontId: String,
        mktTopOfScreen: MarketingTopOfScreen,
    ) {
        val targetId: String? = when (val target = mktTopOfScreen.callToAction.target) {
            is NavigationTarget.Detail -> target.id
            else -> null
        }

        callbacks.onMarketingTopOfScreenDismissed(
            screenName = storefrontId,
            campaignId = mktTopOfScreen.campaignId,
            marketingId = mktTopOfScreen.id,
            title = mktTopOfScreen.title,
            targetId = targetId,
        )
    }

    /**
     * Only the day's label and the channel's title are reported, with storefrontId sent as
     * screenName.
     */
    fun onTvGuideDayClicked(
        position: Int,
        day: Swimlane.TvGuide.Channel.Day,
        channel: Swimlane.TvGuide.Channel,
        storefrontId: String,
    ) {
        callbacks.onTvGuideDayClicked(
            screenName = storefrontId,
            position = position,
            dayLabel = day.label,
            channelTitle = channel.title
        )
    }

    /**
     * Sends the same four values as the day click, but to the channel-click callback.
     */
    fun onTvGuideChannelClicked(
        position: Int,
        day: Swimlane.TvGuide.Channel.Day,
        channel: Swimlane.TvGuide.Channel,
        storefrontId: String,
    ) {
        callbacks.onTvGuideChannelClicked(
            screenName = storefrontId,
            position = position,
            dayLabel = day.label,
            channelTitle = channel.title
        )
    }
}
