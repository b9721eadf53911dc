/*
 * A no-argument function that, on each invoke, calls onEnterCodeSteps with the EnterCodeSteps
 * value fixed at construction.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

internal class NonHomeLocationDetectedEnterCodeStepsCallback(
    private val onEnterCodeSteps:
    (ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps) -> Unit,
    private val steps: ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps,
) : () -> Unit {

    override fun invoke() {
        onEnterCodeSteps(steps)
    }
}
