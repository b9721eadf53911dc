/*
 * A function object whose behaviour depends on kind. Kind 0 treats its argument as a
 * NavOptionsBuilder: it pops to the captured controller's start route, clearing the back stack
 * when enabled is true, and adds default animations. Other kinds ignore the argument and call the
 * captured callback with the inverse of enabled.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

import be.pellatix.vtmgo.addDefaultAnimations
import be.pellatix.vtmgo.addNavOptions
import be.pellatix.vtmgo.getStartDestinationRoute

class VtmGoNavigatorLambda5(
    val captured: Any,
    val enabled: Boolean,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // Nav options popping to the start destination of the captured controller
            0 -> {
                // With kind 0 the argument must be a NavOptionsBuilder and captured must be a
                // NavHostController, or the casts throw ClassCastException.
                val builder = value as NavOptionsBuilder
                builder.addNavOptions(
                    (captured as NavHostController).getStartDestinationRoute(),
                    clearBackStack = enabled,
                )
                builder.addDefaultAnimations()
            }
            // Hands the inverted flag to the captured callback
            else -> {
                @Suppress("UNCHECKED_CAST")
                (captured as (Boolean) -> Any?).invoke(!enabled)
            }
        }
    }
}
