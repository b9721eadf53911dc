/*
 * Turns a marketing overlay response into its domain model. A pop-up response becomes a PopUp only
 * when its call to action, any secondary call to action and its campaign id are all usable. A
 * toast response always becomes a Snackbar. Each call-to-action target is converted case by case
 * into a navigation target, and an unknown target gives null. The fun interface, its factory and
 * the plain function reference all run the same conversion.
 */
package be.pellatix.lfvp.marketingmodels.api

import be.pellatix.lfvp.functional.popup.domain.MarketingCampaignId
import be.pellatix.lfvp.marketingmodels.domain.MarketingCallToAction
import be.pellatix.lfvp.marketingmodels.domain.MarketingId
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.navigation.domain.NavigationTarget

/**
 * A pop-up whose call to action points at a target this app does not know, or without its campaign, gives no
 * overlay.
 */
fun interface MarketingOverlayResponseMapper {
    fun map(response: MarketingOverlayResponse): MarketingOverlay?
}

/**
 * Wraps the conversion function below as an instance of the interface, so it behaves the same as
 * defaultMarketingOverlayMapper.
 */
fun marketingOverlayResponseMapper(): MarketingOverlayResponseMapper =
    MarketingOverlayResponseMapper(::marketingOverlayResponseToDomainModel)

val defaultMarketingOverlayMapper: (MarketingOverlayResponse) -> MarketingOverlay? =
    ::marketingOverlayResponseToDomainModel

fun marketingOverlayResponseToDomainModel(response: MarketingOverlayResponse): MarketingOverlay? =
    when (response) {
        is MarketingOverlayResponse.PopUp -> {
            val callToAction = response.callToAction.toDomainModel()
            // The secondary call to action is optional, but one whose target is unknown makes the
            // whole pop-up null through this non-local return instead of being dropped.
            val secondaryCallToAction = response.secondaryCallToAction?.let { it.toDomainModel() ?: return null }
            // A null primary call to action makes let give null. For a pop-up with a known primary
            // target but no campaignId, the return inside gives null as well.
            callToAction?.let {
                MarketingOverlay.PopUp(
                    id = MarketingId(response.id),
                    campaignId = MarketingCampaignId(response.campaignId ?: return null),
                    title = response.title,
                    byline = response.byline,
                    image = response.imageUrl,
                    callToAction = it,
                    secondaryCallToAction = secondaryCallToAction,
                )
            }
        }
        is MarketingOverlayResponse.Toast -> MarketingOverlay.Snackbar(
            id = response.id,
            campaignId = response.campaignId,
            message = response.message,
        )
    }

/**
 * A call to action keeps its label and exists only when its target maps to a navigation target.
 */
private fun MarketingCallToActionResponse.toDomainModel(): MarketingCallToAction? =
    target.toNavigationTarget()?.let { MarketingCallToAction(label, it) }

/**
 * Some fields are renamed on the way: Storefront's storefront becomes id, and RowDetail's
 * storefront becomes storefrontId. Movie becomes a Detail with no season index.
 */
private fun MarketingTargetResponse.toNavigationTarget(): NavigationTarget? = when (this) {
    is MarketingTargetResponse.Program -> NavigationTarget.Detail(id, name, seasonIndex)
    is MarketingTargetResponse.Movie -> NavigationTarget.Detail(id, name)
    is MarketingTargetResponse.Live -> NavigationTarget.Live(id, seoKey)
    is MarketingTargetResponse.Player -> NavigationTarget.Player(id)
    is MarketingTargetResponse.TrendingDetail -> NavigationTarget.TrendingDetail(parentId)
    is MarketingTargetResponse.Collection -> NavigationTarget.Collection(id)
    is MarketingTargetResponse.Storefront -> NavigationTarget.Storefront(storefront)
    is MarketingTargetResponse.RowDetail -> NavigationTarget.RowDetail(rowId, storefront)
    is MarketingTargetResponse.ExternalUrl -> NavigationTarget.ExternalUrl(url)
    is MarketingTargetResponse.Trending -> NavigationTarget.Trending()
    is MarketingTargetResponse.MyList -> NavigationTarget.MyList()
    is MarketingTargetResponse.Explore -> NavigationTarget.Explore()
    is MarketingTargetResponse.ProfileManagementTarget -> NavigationTarget.ProfileManagementTarget()
    is MarketingTargetResponse.Upsell -> NavigationTarget.Upsell(
        url,
        NavigationTarget.Upsell.Data(
            title = upsell.title,
            currentProducts = upsell.currentProducts.map {
                // Product lists are mapped element by element in order, and an empty list stays
                // empty.
                NavigationTarget.Upsell.Data.Current(it.name, it.byline, it.logoUrl)
            },
            neededProducts = upsell.neededProducts.map {
                NavigationTarget.Upsell.Data.Needed(it.uniqueSellingPoints, it.highlighted, it.name, it.logoUrl)
            },
        ),
    )
    // This is the only branch that gives null, and it makes the call to action and then the
    // overlay null.
    MarketingTargetResponse.UnknownTarget -> null
}
