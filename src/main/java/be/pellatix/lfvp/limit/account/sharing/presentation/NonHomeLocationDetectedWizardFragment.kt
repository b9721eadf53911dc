package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.compose.runtime.Composable
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount

/**
 * Renders one screen of the flow for the current view model state. Callbacks that need the step
 * are bound to state.step here, so the screen below calls them without knowing it. The others pass
 * through unchanged.
 */
@Composable
@Suppress("LongMethod", "LongParameterList")
fun NonHomeLocationDetected(
    state: NonHomeLocationDetectedViewModel.State,
    // General Actions
    onBack: () -> Unit,
    onNewAccount: (NonHomeLocationDetectedStep, ValidateAccountViewState.NonHomeLocationDetected.Actions.NewAccount) -> Unit,
    onClose: () -> Unit,
    onEnterCodeSteps:
    (NonHomeLocationDetectedStep, ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps) -> Unit,
    onServer: (NonHomeLocationDetectedStep, ValidateAccount.Action.Server) -> Unit,
    // Code Steps
    onCodeEntryShown: () -> Unit,
    onCodeSuccessShown: () -> Unit,
    onStepShown: (NonHomeLocationDetectedStep) -> Unit,
    onCodeEntered: (String, String) -> Unit,
    onStepChanged: (NonHomeLocationDetectedStep) -> Unit,
    onCodeEntryChanged: (NonHomeLocationDetectedStep, String, String) -> Unit,
    onNextStep: (NonHomeLocationDetectedStep) -> Unit,
    onCodeIntroShown: () -> Unit,
    onPreviousStep: (NonHomeLocationDetectedStep) -> Unit,
    onSelectionChanged: (NonHomeLocationDetectedStep, String) -> Unit,
    onDismiss: (NonHomeLocationDetectedStep) -> Unit,
): Unit = when (state) {
    // Dismiss and Error emit no UI, so nothing is composed for these states.
    NonHomeLocationDetectedViewModel.State.Dismiss -> {}
    NonHomeLocationDetectedViewModel.State.Error -> {}
    NonHomeLocationDetectedViewModel.State.Loading -> {
        NonHomeLocationDetectedLoading()
    }

    is NonHomeLocationDetectedViewModel.State.Error2 -> {
        // Error2 reuses the loaded layout and wraps its inner state in
        // NonHomeLocationDetectedViewState.Error. Keep this callback list in step with the Loaded
        // branch.
        NonHomeLocationDetectedLoaded(
            state = NonHomeLocationDetectedViewState.Error(state.state),
            onNewAccount = NonHomeLocationDetectedNewAccountAction(onNewAccount, state.step),
            onClose = onClose,
            onEnterCodeSteps = NonHomeLocationDetectedEnterCodeStepsAction(onEnterCodeSteps, state.step),
            onServer = NonHomeLocationDetectedServerAction(onServer, state.step),
            onBack = onBack,
            onCodeEntryShown = onCodeEntryShown,
            onCodeSuccessShown = onCodeSuccessShown,
            onStepShown = NonHomeLocationDetectedStepCallback(onStepShown, state.step),
            onCodeEntered = onCodeEntered,
            onStepChanged = onStepChanged,
            onCodeEntryChanged = onCodeEntryChanged,
            onNextStep = NonHomeLocationDetectedStepCallback(onNextStep, state.step),
            onCodeIntroShown = onCodeIntroShown,
            onPreviousStep = onPreviousStep,
            onSelectionChanged = onSelectionChanged,
            onDismiss = NonHomeLocationDetectedStepCallback(onDismiss, state.step),
        )
    }

    is NonHomeLocationDetectedViewModel.State.Loaded -> {
        // onStepChanged, onPreviousStep, onSelectionChanged and onCodeEntryChanged stay unbound
        // because they receive the step as an argument.
        NonHomeLocationDetectedLoaded(
            state = state.data,
            onNewAccount = NonHomeLocationDetectedNewAccountAction(onNewAccount, state.step),
            onClose = onClose,
            onEnterCodeSteps = NonHomeLocationDetectedEnterCodeStepsAction(onEnterCodeSteps, state.step),
            onServer = NonHomeLocationDetectedServerAction(onServer, state.step),
            onBack = onBack,
            onCodeEntryShown = onCodeEntryShown,
            onCodeSuccessShown = onCodeSuccessShown,
            onStepShown = NonHomeLocationDetectedStepCallback(onStepShown, state.step),
            onCodeEntered = onCodeEntered,
            onStepChanged = onStepChanged,
            onCodeEntryChanged = onCodeEntryChanged,
            onNextStep = NonHomeLocationDetectedStepCallback(onNextStep, state.step),
            onCodeIntroShown = onCodeIntroShown,
            onPreviousStep = onPreviousStep,
            onSelectionChanged = onSelectionChanged,
            onDismiss = NonHomeLocationDetectedStepCallback(onDismiss, state.step),
        )
    }
}
