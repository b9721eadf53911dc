package be.pellatix.lfvp.common.presentation.startupaction

import net.pellatix.popcorn.Popcorn

/**
 * A step of the app's start that runs once the player library is initialised.
 */
fun interface PopcornInitCallback {
    fun onPopcornInitialized(popcorn: Popcorn)
}
