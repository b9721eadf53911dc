package be.pellatix.lfvp.details.presentation.animation

import android.os.Bundle
import androidx.lifecycle.Lifecycle

/**
 * Animates the details page's header with its list; its state survives recreation in the saved
 * bundle.
 */
internal interface FragmentAnimationCoordinator {
    fun setupWithBinding(binding: Any, lifecycle: Lifecycle)

    fun storeAnimationState(bundle: Bundle)

    fun restoreAnimationState(bundle: Bundle)
}
