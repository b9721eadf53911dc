/*
 * Decides which known navigation targets may be opened on a TV device, returning true for content,
 * purchase, list, live, profile and player targets and false for trending and settings targets.
 */
package be.pellatix.vtmgo.components.navigation

import be.pellatix.lfvp.navigation.domain.KnownNavigationTarget
import be.pellatix.lfvp.navigation.domain.NavigationTarget

object VtmGoCanNavigateToKnownTvNavigationTarget {
    fun canNavigateToTv(knownNavigationTarget: KnownNavigationTarget): Boolean {
        // With no else branch, this when expression must cover every KnownNavigationTarget case,
        // so a new target stops compilation here until it is given true or false.
        return when (knownNavigationTarget) {
            is NavigationTarget.MyPurchases,
            is NavigationTarget.Collection,
            is NavigationTarget.Detail,
            is NavigationTarget.RowDetail,
            is NavigationTarget.ExternalUrl,
            is NavigationTarget.Upsell,
            is NavigationTarget.Explore,
            is NavigationTarget.Storefront,
            is NavigationTarget.Live,
            is NavigationTarget.MyList,
            is NavigationTarget.ProfileManagementTarget,
            is NavigationTarget.Player -> true

            is NavigationTarget.Trending,
            is NavigationTarget.TrendingDetail,
            is NavigationTarget.Settings -> false
        }
    }
}
