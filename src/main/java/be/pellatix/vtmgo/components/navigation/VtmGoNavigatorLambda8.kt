/*
 * Sets nav options for storefront navigation. It launches single top, restores state according to
 * the flag, and pops to the storefront route pattern, inclusive or not according to the flag. The
 * caller's block runs last.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavOptionsBuilder

class VtmGoNavigatorLambda8(
    val restoreState: Boolean,
    val inclusive: Boolean,
    val block: (NavOptionsBuilder) -> Unit,
) : (NavOptionsBuilder) -> Unit {

    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
        builder.restoreState = restoreState
        builder.popUpTo(
            "store_front?be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID={be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID}&be.pellatix.lfvp.storefront.MyListStorefrontFragment_SELECTED_TAB_ARG_KEY={be.pellatix.lfvp.storefront.MyListStorefrontFragment_SELECTED_TAB_ARG_KEY}",
        ) {
            inclusive = this@VtmGoNavigatorLambda8.inclusive
        }
        // The block runs after the fixed settings, so anything it sets overrides them.
        block(builder)
    }
}
