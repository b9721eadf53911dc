/*
 * Turns a handler that takes a step and a ValidateAccount.Action.Server into a one-argument
 * function. Every invoke supplies the step stored at construction.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount

internal class NonHomeLocationDetectedServerAction(
    private val onServer: (NonHomeLocationDetectedStep, ValidateAccount.Action.Server) -> Unit,
    private val step: NonHomeLocationDetectedStep,
) : (ValidateAccount.Action.Server) -> Unit {

    override fun invoke(server: ValidateAccount.Action.Server) {
        onServer(step, server)
    }
}
