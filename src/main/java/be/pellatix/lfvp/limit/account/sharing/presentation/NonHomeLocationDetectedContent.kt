/*
 * Renders the current step of the non-home-location flow from the view-model State, handing it to
 * SlidyWizardStep and picking a composable per step type. The constructor holds every callback,
 * and many of them take the step as their first argument. invoke binds the current step into those
 * callbacks, so each step composable gets shorter lambdas that carry only the widget or entered
 * code. Instances are built with a state and callbacks, then called like a composable function;
 * the class keeps no mutable state of its own.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.focusRestoreParent

/**
 * Shows the screen of the current non-home-location wizard step, wiring each step's callbacks to that step.
 */
class NonHomeLocationDetectedContent(
    private val state: NonHomeLocationDetectedViewModel.State,
    private val onIntroShown: () -> Unit,
    private val onMakeANewAccountButtonClicked: (NonHomeLocationDetectedStep.Intro, widget: Any?) -> Unit,
    private val onLogoutButtonClicked: () -> Unit,
    private val onHolidayButtonClicked: (NonHomeLocationDetectedStep.Intro, widget: Any?) -> Unit,
    private val onAdjustHomeLocationClicked: (NonHomeLocationDetectedStep.Intro, widget: Any?) -> Unit,
    private val onCodeIntroShown: (NonHomeLocationDetectedStep.CodeIntro) -> Unit,
    private val onStartCodeEntryFlowButtonClicked: (NonHomeLocationDetectedStep.CodeIntro, widget: Any?) -> Unit,
    private val onCodeEntryShown: (NonHomeLocationDetectedStep.CodeEntry) -> Unit,
    private val onCodeEntered: (NonHomeLocationDetectedStep.CodeEntry, code: String, widget: Any?) -> Unit,
    private val onTryAgainCodeClicked: (NonHomeLocationDetectedStep.CodeEntry) -> Unit,
    private val onTryAgainNewMailClicked: (NonHomeLocationDetectedStep.CodeEntry, widget: Any?) -> Unit,
    private val onCodeFailureShown: (NonHomeLocationDetectedStep.CodeEntry) -> Unit,
    private val onCodeSuccessShown: (NonHomeLocationDetectedStep.CodeEntrySuccess) -> Unit,
    private val onCodeSuccessContinueClicked: () -> Unit,
    private val onNewAccountShown: () -> Unit,
    private val onLoginButtonClicked: () -> Unit,
) {
    /**
     * The focus key is built from the step's ordinal, so each step gets its own key string; for
     * example, ordinal 2 gives "NON_HOME_LOCATION_DETECTED_2". Every step's column shares the same
     * full-size layout with 60dp of top padding.
     */
    @Composable
    operator fun invoke() = SlidyWizardStep(
        state.currentStep,
        Modifier.fillMaxSize(),
    ) { step ->
        Column(
            modifier = Modifier.fillMaxSize().padding(top = 60.dp).focusRestoreParent("NON_HOME_LOCATION_DETECTED_${step.ordinal}"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The smart cast on step lets each branch read that type's own fields, such as
            // step.state in the code branches. Each remember is keyed on both the callback and the
            // step, so a bound lambda is rebuilt only when either one changes, not on every
            // recomposition.
            when(step) {
                is NonHomeLocationDetectedStep.Intro -> {
                    // Intro receives the whole step. onIntroShown and onLogoutButtonClicked pass
                    // through unchanged because they take no step argument.
                    Intro(
                        step,
                        onIntroShown,
                        remember(onMakeANewAccountButtonClicked,step) { { onMakeANewAccountButtonClicked(step, it) } },
                        onLogoutButtonClicked,
                        remember(onHolidayButtonClicked,step) { { onHolidayButtonClicked(step, it) } },
                        remember(onAdjustHomeLocationClicked,step) { { onAdjustHomeLocationClicked(step, it) } },
                    )
                }
                is NonHomeLocationDetectedStep.CodeIntro -> {
                    // Only the intro sub-state of step.state is passed down, while the step itself
                    // stays captured in the two bound callbacks.
                    EnterCodeStepIntro(
                        step.state.intro,
                        remember(onCodeIntroShown, step) { { onCodeIntroShown(step) } },
                        remember(onStartCodeEntryFlowButtonClicked,step) { { onStartCodeEntryFlowButtonClicked(step, it) } },
                    )
                }
                is NonHomeLocationDetectedStep.CodeEntry -> {
                    // The bound onCodeEntered lambda keeps code and widget as open parameters for
                    // CodeEntry to supply, and fixes only the step.
                    CodeEntry(
                        step.state.enterCode,
                        remember(onCodeEntryShown, step) { { onCodeEntryShown(step) } },
                        remember(onCodeEntered, step) { { code, widget -> onCodeEntered(step, code, widget) } },
                        remember(onTryAgainCodeClicked, step) { { onTryAgainCodeClicked(step) } },
                        remember(onTryAgainNewMailClicked, step) { { onTryAgainNewMailClicked(step, it) } },
                        remember(onCodeFailureShown, step) { { onCodeFailureShown(step) } },
                    )
                }
                is NonHomeLocationDetectedStep.CodeEntrySuccess -> {
                    // The continue callback is passed unbound because it takes no step.
                    CodeSuccess(
                        step.state.success,
                        remember(onCodeSuccessShown,step) { { onCodeSuccessShown(step) } },
                        onCodeSuccessContinueClicked,
                    )
                }
                is NonHomeLocationDetectedStep.NewAccount -> {
                    // Nothing is remembered here, since none of NewAccount's callbacks take the
                    // step.
                    NewAccount(
                        step,
                        onNewAccountShown,
                        onLoginButtonClicked,
                    )
                }
            }
        }
    }
}
