package net.pellatix.popcorn.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import net.pellatix.popcorn.player.Player

/**
 * Enable player restoration for a Fragment whose view, and with it its video surface, can be
 * destroyed and recreated (e.g. when entering and leaving Picture in Picture mode).
 * When the Fragment's view is destroyed, the Player given by [currentPlayerProvider] is stored in a
 * [PlayerStateRestorationViewModel] scoped to this Fragment. The stored Player is returned so that it
 * can be used to restore playback in the recreated view.
 *
 * Simply use it in a fragment with a Popcorn view:
 *
 * ```
 * val player = enablePlayerRestoration { popcorn.player!! }
 * ```
 *
 * Take care to only call this function on Fragments which allow for their view to be destroyed,
 * and only while their view exists, as it observes the Fragment's view lifecycle.
 * This means that this will _not_ work for Fragments which do _not_ specify the
 * Fragment#onCreateView method.
 */
fun Fragment.enablePlayerRestoration(currentPlayerProvider: () -> Player): Player {
    // The view model is scoped to the Fragment and outlives its views, so the stored Player
    // survives view recreation.
    val viewModel: PlayerStateRestorationViewModel by viewModels()
    // viewLifecycleOwner throws if the Fragment has no view, which is why this may only be called
    // while the view exists.
    viewLifecycleOwner.lifecycle.addObserver(
        object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // The provider is evaluated at destruction time, so the Player current at that
                // moment is stored.
                val currentPlayer = currentPlayerProvider()
                viewModel.player = currentPlayer
            }
        }
    )
    // Returns the Player stored when an earlier view of this Fragment was destroyed.
    return viewModel.player
}
