/*
 * Saves a MutableTransitionState<Boolean> as one Boolean, which TransitionStateRestorer turns back
 * into a state.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.saveable.SaveableHolder

object TransitionStateSaver : Function2<SaveableHolder, MutableTransitionState<Boolean>, Any> {
    override fun invoke(
        saverScope: SaveableHolder,
        value: MutableTransitionState<Boolean>
    ): Any {
        // Saving currentState means a state caught mid-transition is restored at its starting
        // value, not its target.
        return value.currentState
    }
}
