/*
 * Compose pieces of the mobile profile form, each drawn from a ProfileForm.State and reporting
 * user input through the callbacks it is given. Editability flags in the state enable or disable
 * each control. The save button depends on canCommit and the delete button on canDelete. The
 * birthday field opens BirthdayDialog, which holds its own selection until OK reports the year,
 * month and day. Delete goes through ProfileDeleteConfirmationDialog, and BlockingLoadingIndicator
 * covers the form while saving.
 */
package be.pellatix.lfvp.profile.presentation.composable

import android.widget.DatePicker
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.RadioButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.core.graphics.toColorInt
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.TransparentModalDialog
import be.pellatix.lfvp.designsystem.title
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import java.text.DateFormat
import java.util.Calendar

/**
 * The back button leaves the form unless it is saving.
 */
internal fun onToolbarBack(state: ProfileForm.State, onBackPressed: () -> Unit) {
    // When canGoBack is false, the press is dropped and nothing else happens.
    if (state.canGoBack) onBackPressed()
}

/**
 * The DeleteInfo from the state is passed on unchanged to the delete callback.
 */
internal fun onDeleteConfirmed(
    onProfileDeleteClicked: (ProfileForm.State.DeleteInfo) -> Unit,
    canDelete: ProfileForm.State.DeleteInfo,
) = onProfileDeleteClicked(canDelete)

/**
 * The form's title, with its subtitle 10dp under it when there is one.
 */
@Composable
internal fun formItem(state: ProfileForm.State, dictionary: StyleDictionary) {
    // The title is always shown. The subtitle and its gap are added only when the labels hold a
    // subtitle resource.
    Column {
        Text(text = stringResource(state.labels.title), style = dictionary.baseTypographyTitleLevel9)
        state.labels.subtitle?.let {
            Gap(10.dp)
            Text(text = stringResource(it), style = dictionary.baseTypographyContentLabel)
        }
    }
}

/**
 * The label above a field.
 */
@Composable
internal fun profileTextField(label: String, dictionary: StyleDictionary) {
    Column {
        Gap(16.dp)
        Text(text = label, style = dictionary.formTypographyLabel)
        Gap(8.dp)
    }
}

/**
 * The name field; every change goes to [onTextUpdated].
 */
@Composable
internal fun clickableDebouncedItem(state: ProfileForm.State, label: String, onTextUpdated: (String) -> Unit) {
    // A null name is shown as empty text. The field is disabled when the form is not editable.
    TextField(
        value = state.name.orEmpty(),
        onValueChange = onTextUpdated,
        modifier = Modifier.fillMaxWidth().semantics { contentDescription = label },
        enabled = state.isEditable,
        singleLine = true,
        textStyle = lfvpStyleDictionary.formTypographyInput,
    )
}

/**
 * The kids-profile switch with its lock; it can't be turned off while a kids profile is forced.
 */
@Composable
internal fun clickableDebouncedItem(
    state: ProfileForm.State,
    onIsKidProfileUpdated: (Boolean) -> Unit,
    dictionary: StyleDictionary,
) {
    // The first part of the form header is a string resource formatted with the profile name; the
    // second is the drawable shown beside it.
    val header = profileResourceProvider.formHeader
    val label = stringResource(header.first, state.name.orEmpty())
    // The whole row handles the toggle. The Switch below has no handler of its own, so a tap
    // anywhere on the row calls onIsKidProfileUpdated once with the new value.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(
                value = state.isKidsProfile,
                enabled = state.isEditable && !state.isKidsProfileForced,
                role = Role.Switch,
                onValueChange = onIsKidProfileUpdated,
            )
            .semantics { contentDescription = label },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Gap(16.dp)
        androidx.compose.foundation.Image(
            painter = androidx.compose.ui.res.painterResource(header.second),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        Text(text = label, style = dictionary.formTypographyLabel, modifier = Modifier.weight(1f))
        // The Switch uses the same enabled rule as the row, so it looks disabled exactly when the
        // row ignores taps.
        Switch(checked = state.isKidsProfile, onCheckedChange = null, enabled = state.isEditable && !state.isKidsProfileForced)
    }
}

/**
 * The birthday field: the date chosen (or the date hint); a click opens the date dialog.
 */
@Composable
internal fun tvPopUpItem(
    state: ProfileForm.State,
    onOpenDialog: () -> Unit,
    label: String,
    form: ProfileComposableResourceProvider.Form,
) {
    // The chosen Calendar is formatted in the device locale's medium date style. Without a
    // birthdate, the hint resource is shown instead.
    val text = state.birthdate?.domain?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it.time) }
        ?: stringResource(form.birthdayFormatHint)
    Text(
        text = text,
        style = lfvpStyleDictionary.formTypographyInput,
        color = lfvpStyleDictionary.baseColorTextDefault.getColor(),
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = state.isEditable, role = Role.Button, onClick = onOpenDialog)
            .semantics { contentDescription = label },
    )
}

@Composable
internal fun GenderSelector(
    state: GenderSelectorViewState,
    onGenderUpdated: (Gender) -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
) {
    // When no FocusRequester is given, an empty Modifier is added so the caller's modifier is
    // unchanged.
    Column(modifier = modifier.then(focusRequester?.let { Modifier.focusRequester(it) } ?: Modifier)) {
        state.genders.forEach { gender ->
            val label = stringResource(gender.label)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(selected = gender.isSelected, role = Role.RadioButton) { onGenderUpdated(gender.gender) }
                    .semantics { contentDescription = label },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The RadioButton has a null onClick so that only the row handles the selection.
                RadioButton(selected = gender.isSelected, onClick = null)
                Text(text = label, style = lfvpStyleDictionary.formTypographyInput)
            }
        }
    }
}

/**
 * The avatar colours to choose from and the one chosen.
 */
data class AvatarColorPickerState(val selectedColorId: Int?, val availableColors: List<ProfileForm.State.Color>)

@Composable
internal fun AvatarColorPicker(
    state: AvatarColorPickerState,
    onSelect: (Int?) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // Colours are laid out in the order of availableColors, spaced 16dp apart.
        state.availableColors.forEach { color ->
            val selected = color.id == state.selectedColorId
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(Brush.horizontalGradient(listOf(Color(color.start.toColorInt()), Color(color.end.toColorInt()))))
                    .then(if (selected) Modifier.border(4.dp, lfvpStyleDictionary.baseColorFunctionalFocus.getColor(), CircleShape) else Modifier)
                    .selectable(selected = selected, role = Role.RadioButton) { onSelect(color.id) }
                    .semantics { contentDescription = color.name },
            )
        }
    }
}

/**
 * The save button, 40dp under the fields; it can be pressed only when every field is valid.
 */
@Composable
internal fun commitItem(state: ProfileForm.State, onCommitClicked: (ProfileForm.State) -> Unit) {
    Column {
        Gap(40.dp)
        // The button is enabled only while canCommit is non-null. The state passed to
        // onCommitClicked is the one captured in this composition.
        Button(
            text = stringResource(state.labels.commit),
            size = Size.Medium,
            style = Style.Primary,
            modifier = Modifier.fillMaxWidth(),
            enabled = state.canCommit != null,
            onClick = { onCommitClicked(state) },
        )
    }
}

/**
 * The delete button, only for a profile that can be deleted.
 */
@Composable
internal fun deleteItem(state: ProfileForm.State, onClick: () -> Unit) {
    // A null canDelete draws nothing, not even the gap above the button.
    if (state.canDelete != null) {
        Column {
            Gap(16.dp)
            Button(
                text = stringResource(state.labels.delete),
                size = Size.Medium,
                style = Style.Secondary,
                modifier = Modifier.fillMaxWidth(),
                onClick = onClick,
            )
        }
    }
}

/**
 * Covers the form while it saves, taking every touch.
 */
@Composable
internal fun BlockingLoadingIndicator(backgroundColor: Color, modifier: Modifier?) {
    // A caller's modifier is used when given; otherwise a plain Modifier is used.
    Box(
        modifier = (modifier ?: Modifier)
            .fillMaxSize()
            .background(backgroundColor.copy(alpha = 0.6f))
            .clickable(enabled = true, onClick = {}),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

/**
 * The date the picker shows: year, zero-based month and day.
 */
data class SelectedBirthday(val year: Int, val month: Int, val dayOfMonth: Int)

/**
 * A date picker up to the latest birthday [minAge] allows (today without one); OK reports the date.
 */
@Composable
internal fun BirthdayDialog(
    currentBirthDate: Calendar?,
    minAge: Int?,
    onBirthDateSelected: (Int, Int, Int) -> Unit,
    focusRequester: FocusRequester?,
    onDismissRequest: () -> Unit,
) {
    val labels = profileResourceProvider.datePickerLabels
    /**
     * This is remembered per minAge. With minAge 18, the latest date allowed is today minus 18
     * years; with null, it is today.
     */
    val latest = remember(minAge) { Calendar.getInstance().apply { minAge?.let { add(Calendar.YEAR, -it) } } }
    /**
     * The state is remembered without a key, so it starts from currentBirthDate, or from latest
     * when there is none. Later changes to currentBirthDate do not reset it while the dialog stays
     * composed.
     */
    val selected: MutableState<SelectedBirthday?> = remember {
        val start = currentBirthDate ?: latest
        mutableStateOf(SelectedBirthday(start[Calendar.YEAR], start[Calendar.MONTH], start[Calendar.DAY_OF_MONTH]))
    }
    Dialog(onDismissRequest = onDismissRequest) {
        Column(
            modifier = Modifier.background(lfvpStyleDictionary.baseColorUiDark2.getColor()).then(focusRequester?.let { Modifier.focusRequester(it) } ?: Modifier),
        ) {
            Text(text = stringResource(labels.first), style = lfvpStyleDictionary.baseTypographyTextBoldMedium)
            AndroidView(factory = { context ->
                DatePicker(context).apply {
                    // maxDate is set before init, so the picker cannot scroll past the latest
                    // allowed birthday.
                    maxDate = latest.timeInMillis
                    // The state was set to a non-null SelectedBirthday when it was remembered
                    // above.
                    val start = selected.value!!
                    // The picker starts on the remembered date, and the state holder is handed to
                    // BirthdayDatePickerListener. The month passed is zero-based, as
                    // Calendar.MONTH is.
                    init(start.year, start.month, start.dayOfMonth, BirthdayDatePickerListener(selected))
                }
            })
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Button(text = stringResource(labels.third), size = Size.Medium, style = Style.Secondary, onClick = onDismissRequest)
                // OK reports the held year, zero-based month and day, then closes the dialog.
                // Cancel only closes it.
                Button(text = stringResource(labels.second), size = Size.Medium, style = Style.Primary, onClick = {
                    selected.value?.let { onBirthDateSelected(it.year, it.month, it.dayOfMonth) }
                    onDismissRequest()
                })
            }
        }
    }
}

/**
 * Asks before a profile is deleted.
 */
@Composable
internal fun ProfileDeleteConfirmationDialog(
    modifier: Modifier?,
    onDismissRequest: () -> Unit,
    onDeleteConfirmed: () -> Unit,
) {
    // The confirm button takes its text from the dialog's logoutBtn resource.
    val dialog = profileResourceProvider.profileDeleteConfirmationDialog
    val title = stringResource(dialog.title)
    val text = stringResource(dialog.description)
    val confirm = stringResource(dialog.logoutBtn)
    val cancel = stringResource(dialog.cancel)
    // Dismissing the dialog and pressing cancel both call onDismissRequest; only the primary
    // button confirms the delete.
    TransparentModalDialog(modifier = modifier ?: Modifier, onDismissRequest = onDismissRequest) {
        title(title)
        text(text)
        primaryButton(confirm, onDeleteConfirmed)
        nonPrimaryButton(cancel, onDismissRequest)
    }
}
