package be.pellatix.lfvp.details.presentation.animation

import android.os.Bundle
import androidx.lifecycle.Lifecycle

/**
 * The coordinator without anchor animations: the header keeps its place and nothing is kept
 * across recreation.
 */
internal class TvDetailsFragmentAnimationCoordinator : FragmentAnimationCoordinator {
    override fun setupWithBinding(binding: Any, lifecycle: Lifecycle) = Unit

    override fun storeAnimationState(bundle: Bundle) = Unit

    override fun restoreAnimationState(bundle: Bundle) = Unit
}
