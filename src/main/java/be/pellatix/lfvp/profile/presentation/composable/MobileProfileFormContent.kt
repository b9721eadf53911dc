/*
 * Renders a full-screen mobile profile form in Compose: a toolbar over a width-capped lazy column
 * of name, birth date, kid-profile, gender, avatar colour, commit and delete items, with a loading
 * overlay and two dialogs stacked above it. Data flows one way. The class holds a fixed
 * ProfileForm.State snapshot and reports every edit through its callbacks, so a change only
 * appears once the caller composes the content again with a new state. Only the visibility of the
 * two dialogs is kept locally, in saveable state.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.Toolbar
import be.pellatix.lfvp.designsystem.ToolbarInformation
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm

/**
 * Holds no mutable state of its own; every user action leaves through one of the callback
 * parameters, and Content only reads state to draw.
 */
internal class MobileProfileFormContent(
    private val state: ProfileForm.State,
    private val dictionary: StyleDictionary,
    private val form: ProfileComposableResourceProvider.Form,
    private val backgroundColor: Color,
    private val onGenderUpdated: (Gender) -> Unit,
    private val onColorIdUpdated: (Int?) -> Unit,
    private val onNameUpdated: (String) -> Unit,
    private val onBirthDateUpdated: (Int, Int, Int) -> Unit,
    private val onIsKidProfileUpdated: (Boolean) -> Unit,
    private val onCommitClicked: (ProfileForm.State) -> Unit,
    private val onBackPressed: () -> Unit,
    private val onProfileDeleteClicked: (ProfileForm.State.DeleteInfo) -> Unit,
) {
    @Composable
    fun Content() {
        // Read here in composable scope, because the pointerInput block below is not composable
        // and cannot read a composition local itself.
        val focusManager = LocalFocusManager.current
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = backgroundColor, shape = RectangleShape)
                // Tapping outside the form fields clears the focus
                .pointerInput(Unit) {
                    // The Unit key means the tap detector is installed once and is not restarted
                    // when the content recomposes.
                    detectTapGestures(onTap = {
                        focusManager.clearFocus()
                    })
                },
            contentAlignment = Alignment.TopStart,
        ) {
            // rememberSaveable keeps an open dialog open after a configuration change such as
            // rotation. Both flags are declared in the outer Box so the list items can set them
            // and the dialogs drawn after the toolbar can read and reset them.
            var showBirthDatePickerDialog by rememberSaveable {
                mutableStateOf(false)
            }
            var showConfirmDeleteDialog by rememberSaveable {
                mutableStateOf(false)
            }

            // Back handling goes through onToolbarBack together with the current state, rather
            // than calling onBackPressed directly.
            Toolbar(
                toolbar = {
                    withBack { onToolbarBack(state, onBackPressed) }
                },
                modifier = Modifier.testTag("profile_form_toolbar"),
                focusRestoreKey = "profile_form_toolbar",
            ) { toolbarInformation: ToolbarInformation ->
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Resolved once outside the LazyColumn, because each label is shared by two
                    // items: a label row and the matching input row.
                    val nameString = stringResource(id = form.name)
                    val birthDateString = stringResource(id = form.birthday)
                    // The column is capped at 400dp and centred, so on wide screens the form keeps
                    // a fixed width. Its top padding equals the height reported by Toolbar, so the
                    // first item starts below the toolbar.
                    LazyColumn(
                        modifier = Modifier
                            .widthIn(max = 400.dp)
                            .align(Alignment.TopCenter),
                        contentPadding = PaddingValues(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp,
                            top = toolbarInformation.height,
                        ),
                    ) {
                        item {
                            formItem(
                                state = state,
                                dictionary = dictionary,
                            )
                        }

                        item {
                            profileTextField(
                                label = nameString,
                                dictionary = dictionary,
                            )
                        }
                        // Receives the same name label as the item above it, and reports text
                        // changes through onNameUpdated.
                        item {
                            clickableDebouncedItem(
                                state = state,
                                label = nameString,
                                onTextUpdated = onNameUpdated,
                            )
                        }
                        item {
                            profileTextField(
                                label = birthDateString,
                                dictionary = dictionary,
                            )
                        }
                        // Only opens the picker by setting the local flag; the chosen date comes
                        // back through BirthdayDialog further down.
                        item {
                            tvPopUpItem(
                                state = state,
                                onOpenDialog = { showBirthDatePickerDialog = true },
                                label = birthDateString,
                                form = form,
                            )
                        }
                        item {
                            clickableDebouncedItem(
                                state = state,
                                onIsKidProfileUpdated = onIsKidProfileUpdated,
                                dictionary = dictionary,
                            )
                        }
                        item {
                            Gap(16.dp)
                            Text(
                                text = stringResource(id = form.gender),
                                style = dictionary.formTypographyLabel,
                            )
                            Gap(8.dp)
                            // One entry is built per genderDict entry, in the map's iteration
                            // order. An entry is selected only when its key equals state.gender,
                            // so if state.gender matches no key, nothing is marked selected.
                            GenderSelector(
                                state = GenderSelectorViewState(
                                    genders = state.labels.genderDict.map { genderEntry ->
                                        GenderSelectorViewState.GenderViewState(
                                            gender = genderEntry.key,
                                            label = genderEntry.value,
                                            isSelected = genderEntry.key == state.gender,
                                        )
                                    },
                                ),
                                onGenderUpdated = onGenderUpdated,
                                modifier = Modifier
                                    .fillMaxWidth(),
                                null,
                            )
                        }
                        item {
                            Gap(16.dp)
                            Text(
                                text = stringResource(id = form.avatar),
                                style = dictionary.formTypographyLabel,
                            )
                            Gap(16.dp)

                            // The colour id can be null both going in and coming back through
                            // onSelect, matching the Int? type of onColorIdUpdated.
                            AvatarColorPicker(
                                state = AvatarColorPickerState(
                                    selectedColorId = state.colorId,
                                    availableColors = state.availableColors,
                                ),
                                onSelect = onColorIdUpdated,
                                modifier = Modifier
                                    .fillMaxWidth(),
                            )
                        }
                        item {
                            commitItem(
                                state = state,
                                onCommitClicked = onCommitClicked,
                            )
                        }
                        item {
                            // The delete item only asks for confirmation; deletion itself happens
                            // in the confirmation dialog's callback below.
                            deleteItem(state = state) {
                                showConfirmDeleteDialog = true
                            }
                        }
                    }
                }
            }
            // Drawn after the toolbar in the same Box, so it sits above the form while
            // state.isLoading is true.
            if (state.isLoading) {
                BlockingLoadingIndicator(backgroundColor, null)
            }
            // The safe call passes null as the current date when state.birthdate is null. The
            // picked year, month and day values go straight to onBirthDateUpdated; closing the
            // picker only resets the local flag.
            if (showBirthDatePickerDialog) {
                BirthdayDialog(
                    currentBirthDate = state.birthdate?.domain,
                    minAge = state.mainProfileMinimumAge,
                    onBirthDateSelected = onBirthDateUpdated,
                    null,
                    onDismissRequest = {
                        showBirthDatePickerDialog = false
                    },
                )
            }

            // Showing needs both the flag and a non-null canDelete. If canDelete is null, the flag
            // stays set, and the dialog appears as soon as a later state carries a value.
            if (showConfirmDeleteDialog) {
                // canDelete is captured here, so confirmation passes the DeleteInfo from the state
                // that was current when the dialog was composed.
                state.canDelete?.let { canDelete ->
                    ProfileDeleteConfirmationDialog(
                        null,
                        onDismissRequest = {
                            showConfirmDeleteDialog = false
                        },
                        onDeleteConfirmed = {
                            onDeleteConfirmed(
                                onProfileDeleteClicked = onProfileDeleteClicked,
                                canDelete = canDelete,
                            )
                            showConfirmDeleteDialog = false
                        },
                    )
                }
            }
        }
    }
}
