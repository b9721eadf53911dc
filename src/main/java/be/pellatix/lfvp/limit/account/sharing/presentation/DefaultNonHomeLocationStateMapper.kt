/*
 * Builds the wizard state shown after the user asks to retry code entry, keeping everything else
 * from the current state.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

class DefaultNonHomeLocationStateMapper(
    val sharingDetectedViewStateMapper: DefaultSharingDetectedViewStateMapper
) {
    fun onTryAgainCodeClicked(
        currentState: NonHomeLocationDetectedViewModel.State,
        step: NonHomeLocationDetectedStep.CodeEntry,
    ): NonHomeLocationDetectedViewModel.State {
        // Only the nested enter-code error becomes null, and the passed step, not the state's own
        // current step, becomes current.
        return currentState.copy(
            currentStep = step.copy(
                state = step.state.copy(
                    enterCode = step.state.enterCode.copy(
                        error = null,
                    )
                )
            )
        )
    }
}
