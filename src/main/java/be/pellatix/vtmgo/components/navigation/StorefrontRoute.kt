/*
 * Registers the storefront container under the route the online graph starts on; both query
 * parameters are nullable, so a navigation may leave either out.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.storefront.StorefrontContainerFragment

/**
 * The storefronts (home, films, my list...), the destination of the online graph.
 */
fun NavGraphBuilder.addStorefrontRoute() {
    // This template must stay identical to the ONLINE start route in the graph provider, or the
    // graph cannot find its start destination.
    fragment<StorefrontContainerFragment>(
        route = "store_front?be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID={be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID}&be.pellatix.lfvp.storefront.MyListStorefrontFragment_SELECTED_TAB_ARG_KEY={be.pellatix.lfvp.storefront.MyListStorefrontFragment_SELECTED_TAB_ARG_KEY}"
    ) {
        argument("be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID") {
            type = NavType.StringType
            nullable = true
        }
        // This name has no placeholder in the route template, so a route string can't fill it; it
        // keeps its default.
        argument("be.pellatix.lfvp.storefront.presentation.StorefrontContainerFragment.STOREFRONT_CTX_ARG") {
            type = NavType.StringType
            defaultValue = ""
        }
        argument("be.pellatix.lfvp.storefront.MyListStorefrontFragment_SELECTED_TAB_ARG_KEY") {
            type = NavType.StringType
            nullable = true
        }
    }
}
