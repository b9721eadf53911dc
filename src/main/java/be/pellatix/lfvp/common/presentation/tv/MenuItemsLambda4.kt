/*
 * Applies destinationId in the way size selects. For 0, 2 and 3, p1 is ignored and a boxed Int
 * comes back; for example, destinationId 24 gives 24 for size 0 and -24 for sizes 2 and 3.
 */
package be.pellatix.lfvp.common.presentation.tv

import androidx.navigation.NavOptionsBuilder

import be.pellatix.lfvp.designsystem.ButtonDecorationBuilder
import be.pellatix.lfvp.designsystem.`icon_gP2Z1ig$default`

/**
 * Small lambdas over one int value, chosen by [size]: offsets, navigation options and a button icon.
 */
class MenuItemsLambda4(
    val destinationId: Int,
    val size: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (size) {
            0 -> destinationId
            2 -> -destinationId
            3 -> -destinationId
            1 -> {
                // For size 1, p1 must be a NavOptionsBuilder. It is set to pop up to
                // destinationId, ends with inclusive true and turns saveState off.
                p1 as NavOptionsBuilder
                p1.popUpToId = destinationId
                p1.inclusive = false
                p1.inclusive = true
                p1.saveState = false
                Unit
            }
            else -> {
                // Any other size treats p1 as a ButtonDecorationBuilder and adds destinationId as
                // its icon.
                p1 as ButtonDecorationBuilder
                `icon_gP2Z1ig$default`(p1, destinationId, null, null, null, 12)
                Unit
            }
        }
}
