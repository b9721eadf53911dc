/*
 * Binds a fixed NonHomeLocationDetectedStep to a two-argument new-account handler. The result is a
 * one-argument function whose invoke passes the stored step, then the NewAccount action it
 * receives.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

internal class NonHomeLocationDetectedNewAccountAction(
    private val onNewAccount:
    (NonHomeLocationDetectedStep, ValidateAccountViewState.NonHomeLocationDetected.Actions.NewAccount) -> Unit,
    private val step: NonHomeLocationDetectedStep,
) : (ValidateAccountViewState.NonHomeLocationDetected.Actions.NewAccount) -> Unit {

    override fun invoke(newAccount: ValidateAccountViewState.NonHomeLocationDetected.Actions.NewAccount) {
        onNewAccount(step, newAccount)
    }
}
