/*
 * A no-argument function that calls onStep with the step fixed at construction each time it is
 * invoked.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

internal class NonHomeLocationDetectedStepCallback(
    private val onStep: (NonHomeLocationDetectedStep) -> Unit,
    private val step: NonHomeLocationDetectedStep,
) : () -> Unit {

    override fun invoke() {
        onStep(step)
    }
}
