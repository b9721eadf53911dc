/*
 * Turns a known navigation target into one navigator call on the VtmGoNavigator receiver. The when
 * dispatches on the target's subtype. Most branches forward the target's ids or URL, together with
 * the NavHostController and fixed flags. Only Upsell does real mapping: it converts the payload's
 * product lists into UpsellViewState before opening the dialog. The activity argument reaches only
 * the external-URL and upsell branches.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController

import be.pellatix.lfvp.analytics.gen.UpsellScreenName
import be.pellatix.vtmgo.common.domain.player.PlayableAsset
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.navigation.domain.KnownNavigationTarget
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import be.pellatix.lfvp.upsell.presentation.CurrentSubscriptionViewState
import be.pellatix.lfvp.upsell.presentation.NeededSubscriptionsSectionViewState
import be.pellatix.lfvp.upsell.presentation.UpsellHeader
import be.pellatix.lfvp.upsell.presentation.UpsellSubscriptionViewState
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import be.pellatix.vtmgo.features.upsell.VtmGoUpsellStringProvider


fun VtmGoNavigator.navigateToNavigationTarget(
    activity: FragmentActivity,
    navController: NavHostController,
    target: KnownNavigationTarget,
) {
    // The when is used as a statement. Each matched target triggers exactly one navigator call.
    when (target) {
        is NavigationTarget.Collection -> {
            navigateToCollectionPage(
                navController,
                target.id,
            )
        }
        is NavigationTarget.Detail -> {
            // The target's id becomes the asset id, and its seasonIndex becomes the selected
            // season passed to details.
            navigateToDetails(
                navController,
                DetailsCallerParameters(
                    assetId = target.id,
                    selectedSeason = target.seasonIndex,
                ),
                { true },
            )
        }
        is NavigationTarget.Explore -> {
            // Explore carries no data that is read here, so search is opened with null as its
            // second argument.
            navigateToSearch(navController, null)
        }
        is NavigationTarget.ExternalUrl -> {
            // Only this branch and Upsell need the activity as well as the controller.
            openUrlExternally(
                activity,
                navController,
                target.url,
            )
        }
        is NavigationTarget.Live -> {
            // The target's seoKey goes to the redirection step as it stands, rather than to a
            // direct live route.
            navigateToLiveRedirection(
                navController,
                target.seoKey,
            )
        }
        is NavigationTarget.MyList -> {
            // My list always opens with false as its flag, whatever the target holds.
            navigateToMyList(navController, false)
        }
        is NavigationTarget.Player -> {
            // The PlayableAsset is built from the target id alone, so its other fields keep their
            // defaults. The call always passes true.
            navigateToPlayer(
                navController,
                PlayableAsset(id = target.id),
                true,
            )
        }
        is NavigationTarget.ProfileManagementTarget -> {
            navigateToProfileEditor(navController)
        }
        is NavigationTarget.RowDetail -> {
            // The row id fills swimlaneUuId, and the storefront id is kept so the swimlane can be
            // resolved within that storefront.
            navigateToSwimlaneDetail(
                navController,
                SwimlaneDetailFragment.Parameters(
                    swimlaneUuId = target.rowId,
                    storefrontId = target.storefrontId,
                ),
            )
        }
        is NavigationTarget.Storefront -> {
            navigateToStorefront(
                navController,
                target.id,
                false,
            )
        }
        is NavigationTarget.Upsell -> {
            // The upsell payload is mapped into view state before the dialog is opened.
            // When neededProducts is empty, the section becomes null instead of an empty list, so
            // the dialog gets no needed-subscriptions section.
            val upsellState = UpsellViewState(
                title = target.upsell.title,
                currentSubscriptions = target.upsell.currentProducts.map {
                    // Current products map one-to-one onto current-subscription rows, keeping the
                    // list's order. An empty list stays empty.
                    CurrentSubscriptionViewState(
                        name = it.name,
                        byline = it.byline,
                        logoUrl = it.logoUrl,
                    )
                },
                neededSubscriptionsSection = target.upsell.neededProducts
                    .takeIf { it.isNotEmpty() }
                    ?.let { neededProducts ->
                        NeededSubscriptionsSectionViewState(
                            upsellSubscriptionsTitleResId = VtmGoUpsellStringProvider.upsellSubscriptionTitleResId,
                            upsellSubscriptions = neededProducts.map {
                                // The logo URL is copied into a local val so the null check below
                                // smart-casts it to non-null for UpsellHeader.Logo.
                                val logoUrl = it.logoUrl
                                UpsellSubscriptionViewState(
                                    header = if (logoUrl != null) {
                                        // A product with a logo URL gets a logo header carrying
                                        // both its name and the URL.
                                        UpsellHeader.Logo(
                                            name = it.name,
                                            logoUrl = logoUrl,
                                        )
                                    } else {
                                        // A product without a logo URL falls back to a text header
                                        // with only its name.
                                        UpsellHeader.Title(name = it.name)
                                    },
                                    uniqueSellingPoints = it.uniqueSellingPoints,
                                    highlighted = it.highlighted,
                                )
                            },
                        )
                    },
            )

            // The dialog gets the target's URL along with the built state, and always reports the
            // UPSELL screen name.
            navigateToUpsellDialog(
                activity,
                navController,
                target.url,
                upsellState,
                UpsellScreenName.UPSELL,
            )
        }
        is NavigationTarget.Trending -> navigateToTrending(navController)
        is NavigationTarget.TrendingDetail -> {
            // A trending detail opens the filtered trending list keyed by the target's parentId,
            // not its own id.
            navigateToTrendingFiltered(
                navController,
                TrendingFilteredCallerParameters(
                    id = target.parentId,
                ),
            )
        }
        is NavigationTarget.Settings -> navigateToSettings(navController)
        is NavigationTarget.MyPurchases -> navigateToMyPurchases(navController)
    }
}
