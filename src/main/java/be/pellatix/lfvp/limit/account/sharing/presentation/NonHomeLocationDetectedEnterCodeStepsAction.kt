/*
 * Adapts a two-argument handler into a one-argument function by binding a fixed
 * NonHomeLocationDetectedStep. Each invoke passes the stored step first, then the EnterCodeSteps
 * it receives.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

internal class NonHomeLocationDetectedEnterCodeStepsAction(
    private val onEnterCodeSteps:
    (NonHomeLocationDetectedStep, ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps) -> Unit,
    private val step: NonHomeLocationDetectedStep,
) : (ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps) -> Unit {

    override fun invoke(steps: ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps) {
        onEnterCodeSteps(step, steps)
    }
}
