/*
 * Works like the storefront options, except the caller supplies the pop-up route. It also adds
 * default animations before the caller's block, so the block can override them.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavOptionsBuilder

import be.pellatix.vtmgo.addDefaultAnimations

class VtmGoNavigatorLambda9(
    val route: String,
    val restoreState: Boolean,
    val inclusive: Boolean,
    val block: (NavOptionsBuilder) -> Unit,
) : (NavOptionsBuilder) -> Unit {

    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
        builder.restoreState = restoreState
        builder.popUpTo(route) {
            inclusive = this@VtmGoNavigatorLambda9.inclusive
        }
        builder.addDefaultAnimations()
        block(builder)
    }
}
