package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.compose.animation.AnimatedContentTransitionScope

// Horizontal slide offset that follows the direction of travel between wizard steps.
internal class WizardStepSlideOffset(
    val scope: AnimatedContentTransitionScope<out WizardStep>,
    val direct: Boolean = true
) : (Int) -> Int {

    override fun invoke(offset: Int): Int {
        val direction = if (direct) 1 else -1
        // Forward or same-ordinal moves keep direction's sign; backward flips it, so width 1000
        // enters at -1000.
        return if (scope.targetState.ordinal >= scope.initialState.ordinal) direction * offset else -direction * offset
    }
}
