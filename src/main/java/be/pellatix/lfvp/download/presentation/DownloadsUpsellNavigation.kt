/*
 * Turns a DownloadsUpsell into an UpsellViewState and opens the upsell screen under the download
 * screen name. The account's current products are always mapped with their name, byline and logo.
 * The needed-products section only exists when the upsell has at least one needed product.
 */
package be.pellatix.lfvp.download.presentation

import androidx.navigation.NavHostController
import be.pellatix.lfvp.analytics.gen.UpsellScreenName
import be.pellatix.lfvp.download.domain.DownloadsUpsell
import be.pellatix.lfvp.upsell.presentation.CurrentSubscriptionViewState
import be.pellatix.lfvp.upsell.presentation.NeededSubscriptionsSectionViewState
import be.pellatix.lfvp.upsell.presentation.UpsellHeader
import be.pellatix.lfvp.upsell.presentation.UpsellSubscriptionViewState
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import be.pellatix.vtmgo.components.navigation.VtmGoNavigator
import be.pellatix.vtmgo.features.upsell.VtmGoUpsellStringProvider

/**
 * The downloads redirection's upsell: the account's products and the ones that allow (more)
 * downloads, on the upsell screen.
 */
fun navigateToDownloadsUpsell(navigator: VtmGoNavigator, controller: NavHostController, upsell: DownloadsUpsell) {
    val title = upsell.title
    val currentSubscriptions = upsell.currentProducts.map { current ->
        CurrentSubscriptionViewState(current.name, current.byline, current.logoUrl)
    }
    // An empty needed list gives a null section rather than an empty one.
    val neededSection = if (upsell.neededProducts.isNotEmpty()) {
        val upsellSubscriptionTitleResId = VtmGoUpsellStringProvider.upsellSubscriptionTitleResId
        val neededSubscriptions = upsell.neededProducts.map { needed ->
            val logoUrl = needed.logoUrl
            // A needed product with a logo shows the logo with its name; without one, the name is
            // shown as a title.
            val header = if (logoUrl != null) {
                UpsellHeader.Logo(logoUrl, needed.name)
            } else {
                UpsellHeader.Title(needed.name)
            }
            // Selling points and the highlighted flag are passed on as given.
            UpsellSubscriptionViewState(header, needed.uniqueSellingPoints, needed.highlighted)
        }
        NeededSubscriptionsSectionViewState(upsellSubscriptionTitleResId, neededSubscriptions)
    } else {
        null
    }
    val upsellViewState = UpsellViewState(title, currentSubscriptions, neededSection)
    // UPSELL_DOWNLOAD marks this upsell as the downloads one for the upsell screen.
    navigator.navigateToUpsell(
        controller,
        upsellViewState,
        UpsellScreenName.UPSELL_DOWNLOAD
    )
}
