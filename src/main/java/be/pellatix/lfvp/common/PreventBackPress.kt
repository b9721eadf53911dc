package be.pellatix.lfvp.common

import androidx.activity.OnBackPressedCallback

/**
 * Swallows the back press while the screen that registered it is showing.
 */
object PreventBackPress : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = Unit
}
