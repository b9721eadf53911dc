/*
 * Waits 1000 ms, then calls onCodeEntered with the screen's action string and newValue. If the
 * calling coroutine is cancelled during the delay, the callback never runs.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import kotlinx.coroutines.delay

internal suspend fun submitEnteredCode(
    onCodeEntered: (String, String) -> Unit,
    enterCode: ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps.EnterCodeScreen,
    newValue: String,
) {
    delay(1000)
    onCodeEntered(enterCode.enterCode.action, newValue)
}
