/*
 * Rebuilds a MutableTransitionState from a saved Boolean, settled at that value.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.animation.core.MutableTransitionState

object TransitionStateRestorer : Function1<Boolean, MutableTransitionState<*>> {
    override fun invoke(it: Boolean): MutableTransitionState<Boolean> {
        // currentState and targetState both start equal to it, so no animation runs on restore.
        return MutableTransitionState(it)
    }
}
