/*
 * Lays out the TV profile form. A padded full-screen box holds the title, then the current step
 * between two flexible spacers with a Next button on the right, and a blocking loading overlay and
 * a delete confirmation dialog are drawn on top. The current step is saveable state that starts at
 * OVERVIEW when the profile can be deleted and at NAME otherwise. Next advances along step.next
 * and commits the state after the last step. Confirming a step bumps a counter that moves focus to
 * the Next button, and Back closes the dialog, leaves the screen or returns to the overview, in
 * that order of priority.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm

/**
 * Content of the TV profile form: title, current step, next button, loading indicator
 * and the delete confirmation dialog.
 */
class TvProfileFormScreenContent(
    val backgroundColor: Color,
    val state: ProfileForm.State,
    val showConfirmDeleteDialogState: MutableState<Boolean>,
    val onBackPressed: () -> Unit,
    val styleDictionary: StyleDictionary,
    val onNameUpdated: (String?) -> Unit,
    val onBirthdayConfirmed: (Int?, Int?, Int?) -> Unit,
    val onIsKidProfileUpdated: (Boolean?) -> Unit,
    val onGenderUpdated: (Gender?) -> Unit,
    val onColorIdUpdated: (Int?) -> Unit,
    val focusRequester: FocusRequester,
    val onCommitClicked: (ProfileForm.State?) -> Unit,
    val onDeleteProfileClicked: (ProfileForm.State.DeleteInfo) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The dialog flag is delegated to the MutableState passed in, so reads and writes here go
        // to state owned by the caller.
        var showConfirmDeleteDialog by showConfirmDeleteDialogState

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor, RectangleShape)
                .padding(start = 48.dp, top = 48.dp, end = 16.dp, bottom = 92.dp),
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                val nextButtonFocusRequester = remember { FocusRequester() }
                // rememberSaveable keeps the step across configuration changes, and its initial
                // value is computed once, so a later change of state.canDelete does not move the
                // step.
                var currentStep by rememberSaveable {
                    mutableStateOf(
                        if (state.canDelete != null) ProfileFormStep.OVERVIEW else ProfileFormStep.NAME
                    )
                }
                // Example: while editing an existing profile on GENDER, back returns to OVERVIEW
                // and a second back calls onBackPressed. When canDelete is null, back leaves from
                // any step, and an open dialog is always closed first.
                BackHandler {
                    if (showConfirmDeleteDialog) {
                        showConfirmDeleteDialog = false
                    } else if (currentStep == ProfileFormStep.OVERVIEW || state.canDelete == null) {
                        onBackPressed()
                    } else {
                        currentStep = ProfileFormStep.OVERVIEW
                    }
                }
                // The title alignment comes from the current step, so it can shift as the user
                // moves between steps.
                Text(
                    stringResource(state.labels.title),
                    modifier = Modifier
                        .align(currentStep.titleAlignment)
                        .padding(horizontal = 12.dp),
                    style = styleDictionary.baseTypographyTitleLevel6,
                )
                Gap(32.dp, null)

                // Incremented whenever a step is confirmed, so the next button takes the focus
                val nextButtonFocusRequests = remember { mutableIntStateOf(0) }
                // The two weight(1f) children share the spare width equally, which keeps the step
                // centred while the right one end-aligns the Next button.
                Row {
                    Box(Modifier.weight(1f))
                    // Edit on the overview jumps to NAME; delete only opens the dialog, and the
                    // actual deletion waits for confirmation below.
                    CurrentProfileStep(
                        currentStep,
                        state,
                        { currentStep = ProfileFormStep.NAME },
                        { showConfirmDeleteDialog = true },
                        onNameUpdated,
                        { nextButtonFocusRequests.intValue++ },
                        { day, month, year ->
                            onBirthdayConfirmed(day, month, year)
                            // Birthday and colour forward their value first and then request focus
                            // for Next. The name and gender confirm callbacks only request focus,
                            // because their values already arrived through the update callbacks.
                            nextButtonFocusRequests.intValue++
                        },
                        onIsKidProfileUpdated,
                        onGenderUpdated,
                        { nextButtonFocusRequests.intValue++ },
                        { colorId ->
                            onColorIdUpdated(colorId)
                            nextButtonFocusRequests.intValue++
                        },
                        focusRequester,
                    )
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.End,
                    ) {
                        // Example: on NAME a name made only of spaces is blank, so isValid is
                        // false; on OVERVIEW it is always true.
                        if (currentStep.hasNextButton) {
                            val isValid = when (currentStep) {
                                ProfileFormStep.OVERVIEW -> true
                                ProfileFormStep.NAME -> !state.name.isNullOrBlank()
                                ProfileFormStep.BIRTHDAY -> state.birthdate != null
                                ProfileFormStep.GENDER -> state.gender != null
                                ProfileFormStep.COLOR -> state.colorId != null
                            }

                            // Next goes to the following step; after the last one the whole
                            // current state is committed, not only the field of the visible step.
                            NextButton(
                                { currentStep.next?.let { currentStep = it } ?: onCommitClicked(state) },
                                Modifier.padding(top = 50.dp),
                                isValid,
                                nextButtonFocusRequester,
                            )
                            Gap(32.dp, null)
                        }
                    }
                }
                // The effect is keyed on the counter, so each increment relaunches it. The > 0
                // check skips the first composition, where the counter is 0, leaving initial focus
                // to the step's focusRequester.
                LaunchedEffect(nextButtonFocusRequests.intValue) {
                    if (nextButtonFocusRequests.intValue > 0) {
                        nextButtonFocusRequester.requestFocus()
                    }
                }
            }
        }

        // The loading indicator depends only on state.isLoading, not on the current step.
        if (state.isLoading) {
            BlockingLoadingIndicator(backgroundColor, null)
        }

        if (showConfirmDeleteDialog) {
            // The local copy allows the smart cast to non-null and fixes the DeleteInfo used by
            // the confirm lambda. If canDelete is null, the flag can be true while nothing is
            // drawn.
            val canDelete = state.canDelete
            if (canDelete != null) {
                ProfileDeleteConfirmationDialog(
                    null,
                    {
                        showConfirmDeleteDialog = false
                        focusRequester.requestFocus()
                    },
                    {
                        showConfirmDeleteDialog = false
                        // Deletion receives the DeleteInfo that was read when the dialog was
                        // composed.
                        onDeleteProfileClicked(canDelete)
                        focusRequester.requestFocus()
                    },
                )
            }
        }
    }
}
