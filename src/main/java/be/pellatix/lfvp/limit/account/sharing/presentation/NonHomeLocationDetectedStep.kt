/*
 * Models the non-home-location wizard's steps as a sealed type whose ordinal gives each step's
 * depth: Intro 0, CodeIntro and NewAccount both 1 as sibling branches, CodeEntry 2,
 * CodeEntrySuccess 3. Each step except Intro and CodeEntrySuccess holds the step before it.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

sealed class NonHomeLocationDetectedStep(override val ordinal: Int) : WizardStep {
    data class Intro(
        val state: ValidateAccountViewState.NonHomeLocationDetected
    ) : NonHomeLocationDetectedStep(0)

    data class CodeIntro(
        val state: ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps,
        val intro: Intro
    ) : NonHomeLocationDetectedStep(1)

    data class NewAccount(
        val state: ValidateAccountViewState.NonHomeLocationDetected.Actions.NewAccount,
        val intro: Intro
    ) : NonHomeLocationDetectedStep(1)

    data class CodeEntry(
        val state: ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps,
        val intro: CodeIntro,
    ) : NonHomeLocationDetectedStep(2)

    data class CodeEntrySuccess(
        val state: ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps,
    ) : NonHomeLocationDetectedStep(3)
}
