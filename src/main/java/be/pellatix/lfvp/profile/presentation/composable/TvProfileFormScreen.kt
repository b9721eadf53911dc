/*
 * Builds the TV profile form as a sequence of steps. ProfileFormStep fixes their order and which
 * ones carry a next button. TvProfileFormScreen holds the saved delete-dialog flag and one focus
 * requester, and passes them with every callback to TvProfileFormScreenContent. CurrentProfileStep
 * animates between steps and gets each step's layout from CurrentProfileStepContent. The step
 * composables read ProfileForm.State and report every change through callbacks rather than
 * changing the state themselves; the birthday step keeps day, month and year locally until a date
 * is confirmed against a latest allowed birthday.
 */
package be.pellatix.lfvp.profile.presentation.composable

import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.rememberIsTouchExplorationEnabled
import be.pellatix.lfvp.libs.videoplayerview.util.isDown
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import java.util.Calendar

/**
 * The steps of the TV profile form; an existing profile opens on its overview, a new one on its name. Each step but
 * the overview has a next button, which goes to the following step and, after the last, saves the profile.
 */
enum class ProfileFormStep(val titleAlignment: Alignment.Horizontal, val hasNextButton: Boolean) {
    /**
     * Only the overview has a centred title and no next button; every later step has a
     * start-aligned title and a next button.
     */
    OVERVIEW(Alignment.CenterHorizontally, false),
    NAME(Alignment.Start, true),
    BIRTHDAY(Alignment.Start, true),
    GENDER(Alignment.Start, true),
    COLOR(Alignment.Start, true),
    /**
     * The semicolon closes the entry list so members can follow.
     */
    ;

    /**
     * The next step is the one at the following ordinal: NAME (1) gives BIRTHDAY (2), OVERVIEW
     * gives NAME, and COLOR (4) gives null because getOrNull returns null past the last entry.
     */
    val next: ProfileFormStep?
        get() = entries.getOrNull(ordinal + 1)
}

/**
 * The profile form on TV: one step at a time, led by the D-pad.
 */
@Composable
internal fun TvProfileFormScreen(
    state: ProfileForm.State,
    onNameUpdated: (String?) -> Unit,
    onBirthdayConfirmed: (Int?, Int?, Int?) -> Unit,
    onIsKidProfileUpdated: (Boolean?) -> Unit,
    onGenderUpdated: (Gender?) -> Unit,
    onColorIdUpdated: (Int?) -> Unit,
    onCommitClicked: (ProfileForm.State?) -> Unit,
    onDeleteProfileClicked: (ProfileForm.State.DeleteInfo) -> Unit,
    onBackPressed: () -> Unit,
) {
    val dictionary = lfvpStyleDictionary
    // rememberSaveable keeps the delete-confirmation flag across activity recreation. It is passed
    // on as a MutableState, so the content can open and close the dialog.
    val showConfirmDeleteDialog = rememberSaveable { mutableStateOf(false) }
    // One requester is shared with the content; it is plain remember, so it is recreated when the
    // form is.
    val focusRequester = remember { FocusRequester() }
    // The first argument is the background colour. The call returns something that is invoked at
    // once, inside this same composition.
    TvProfileFormScreenContent(
        dictionary.baseColorUiDark1.getColor(), state, showConfirmDeleteDialog, onBackPressed, dictionary,
        onNameUpdated, onBirthdayConfirmed, onIsKidProfileUpdated, onGenderUpdated, onColorIdUpdated, focusRequester,
        onCommitClicked, onDeleteProfileClicked,
    ).invoke()
}

/**
 * The step shown, sliding to the next one; the overview shows the profile as it was when the form opened.
 */
@Composable
internal fun CurrentProfileStep(
    step: ProfileFormStep,
    state: ProfileForm.State,
    onEditProfileClicked: () -> Unit,
    onDeleteProfileClicked: () -> Unit,
    onNameUpdated: (String?) -> Unit,
    onNameConfirmed: () -> Unit,
    onBirthdayConfirmed: (Int?, Int?, Int?) -> Unit,
    onIsKidProfileUpdated: (Boolean?) -> Unit,
    onGenderUpdated: (Gender?) -> Unit,
    onGenderConfirmed: () -> Unit,
    onColorIdUpdated: (Int?) -> Unit,
    focusRequester: FocusRequester,
) {
    // The unkeyed remember captures the state of the first composition. Later states never replace
    // it, and the live state is passed alongside it.
    val initialProfileFormState = remember { state }
    // The content is rebuilt on each recomposition, so it always sees the latest callbacks and
    // state.
    val content = CurrentProfileStepContent(
        focusRequester, initialProfileFormState, onEditProfileClicked, onDeleteProfileClicked, state, onNameUpdated,
        onNameConfirmed, onBirthdayConfirmed, onIsKidProfileUpdated, onGenderUpdated, onGenderConfirmed, onColorIdUpdated,
    )
    // AnimatedContent hands its own scope and the target step to the content. During a transition
    // both the outgoing and the incoming step are composed, each with its own target.
    AnimatedContent(targetState = step, label = "profile form step") { target -> content(this, target) }
}

/**
 * The continue button of a step. Attaching the requester lets the caller move focus onto it, and
 * while enabled is false it cannot be clicked.
 */
@Composable
internal fun NextButton(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, focusRequester: FocusRequester) {
    Button(
        text = stringResource(profileResourceProvider.form.continueAction),
        size = Size.Medium,
        style = Style.Primary,
        modifier = modifier.focusRequester(focusRequester),
        enabled = enabled,
        onClick = onClick,
    )
}

/**
 * The profile's name with its edit and (when it may go) delete buttons.
 */
@Composable
internal fun OverviewStep(
    state: ProfileForm.State,
    onEditProfileClicked: () -> Unit,
    onDeleteProfileClicked: () -> Unit,
    modifier: Modifier?,
    focusRequester: FocusRequester,
) {
    // A null modifier falls back to a plain Modifier, the same way as in every step below.
    Column(
        modifier = modifier ?: Modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // A null name shows as blank text.
        androidx.compose.material.Text(state.name.orEmpty(), style = lfvpStyleDictionary.baseTypographyTitleLevel10)
        // The edit button takes the step's focus requester, so focus can land on it. Its text is
        // labels.title, which the label factory picks by mode and kid flag.
        Button(
            text = stringResource(state.labels.title),
            size = Size.Medium,
            style = Style.Primary,
            modifier = Modifier.focusRequester(focusRequester),
            onClick = onEditProfileClicked,
        )
        // canDelete is non-null only for an existing profile whose isRemovable flag is set.
        if (state.canDelete != null) {
            Button(text = stringResource(state.labels.delete), size = Size.Medium, style = Style.Secondary, onClick = onDeleteProfileClicked)
        }
    }
}

/**
 * The name field; done on the keyboard confirms it.
 */
@Composable
internal fun NameStep(
    state: ProfileForm.State,
    onNameUpdated: (String?) -> Unit,
    onNameConfirmed: () -> Unit,
    modifier: Modifier?,
    focusRequester: FocusRequester,
) {
    // The label is resolved here because stringResource is composable and cannot be called inside
    // the semantics block below.
    val label = stringResource(profileResourceProvider.form.name)
    // The field is fully controlled: each keystroke goes to onNameUpdated, and the text only
    // changes once the caller updates state.name. Editing is possible only while isEditable is
    // true, and Done on the keyboard calls onNameConfirmed.
    TextField(
        value = state.name.orEmpty(),
        onValueChange = onNameUpdated,
        modifier = (modifier ?: Modifier).width(320.dp).focusRequester(focusRequester).semantics { contentDescription = label },
        enabled = state.isEditable,
        singleLine = true,
        textStyle = lfvpStyleDictionary.formTypographyInput,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onNameConfirmed() }),
    )
}

/**
 * The birthday as day, month and year selectors: a click on them starts choosing, D-pad right on the year or the
 * confirm button takes the date when it is one (else a toast says why not). With touch exploration on, a date
 * picker dialog takes their place. Under the date, the kids-profile switch.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BirthdayStep(
    state: ProfileForm.State,
    onBirthdayConfirmed: (Int?, Int?, Int?) -> Unit,
    onIsKidProfileUpdated: (Boolean?) -> Unit,
    modifier: Modifier?,
    focusRequester: FocusRequester,
) {
    // The context is handed to the key and confirm actions, which use it to show their toasts.
    val context = LocalContext.current
    val dates = profileResourceProvider.dateResources
    // With no birthdate, all three selectors start empty.
    val birthdate = state.birthdate?.domain
    // These unkeyed remembers take their start values from the first composition. A later change
    // of state.birthdate does not reset them, and the month is Calendar's zero-based month, so
    // January is 0.
    val day = remember { mutableStateOf(birthdate?.get(Calendar.DAY_OF_MONTH)) }
    val month = remember { mutableStateOf(birthdate?.get(Calendar.MONTH)) }
    val year = remember { mutableStateOf(birthdate?.get(Calendar.YEAR)) }
    // Editing starts off and gates the selectors and the confirm button; the click action on the
    // date button turns it on.
    val isEditing = remember { mutableStateOf(false) }
    val showDatePickerDialog = remember { mutableStateOf(false) }
    val isTouchExplorationEnabled by rememberIsTouchExplorationEnabled()
    // The action objects hold this MutableState rather than a captured Boolean. SideEffect copies
    // the current touch-exploration flag into it after each composition, so the actions read the
    // value that is current when they run.
    val isAccessibilityEnabled = remember { mutableStateOf(isTouchExplorationEnabled) }
    SideEffect { isAccessibilityEnabled.value = isTouchExplorationEnabled }
    // The latest allowed birthday is today moved back by the minimum age, and it is recomputed
    // only when that age changes. With a minimum age of 18 it is today's date 18 years back; with
    // no minimum age it is today.
    val latestBirthday = remember(state.mainProfileMinimumAge) {
        Calendar.getInstance().apply { state.mainProfileMinimumAge?.let { add(Calendar.YEAR, -it) } }
    }
    // Ids are the day numbers 1 to 31, shown zero-padded as "01" to "31". A day the month lacks,
    // such as 31 in a 30-day month, can still be chosen here and is rejected by the date check.
    val dayItems = remember { (1..31).map { UpDownSelectorItem(it, "%02d".format(it)) } }
    // Ids match Calendar's zero-based months but are shown one-based, so id 0 shows "01" and id 11
    // shows "12".
    val monthItems = remember { (0..11).map { UpDownSelectorItem(it, "%02d".format(it + 1)) } }
    // Years run newest first, 101 of them: if the latest allowed year is Y, the list goes from Y
    // down to Y minus 100.
    val yearItems = remember(latestBirthday) {
        (latestBirthday[Calendar.YEAR] downTo latestBirthday[Calendar.YEAR] - 100).map { UpDownSelectorItem(it, it.toString()) }
    }
    // This requester lets the date click action move focus onto the day selector.
    val dayFocusRequester = remember { FocusRequester() }
    // The confirmed date is split into day, zero-based month and year for the form callback.
    val onDateConfirmed: (Calendar) -> Unit = {
        onBirthdayConfirmed(it[Calendar.DAY_OF_MONTH], it[Calendar.MONTH], it[Calendar.YEAR])
    }
    val dayHint = stringResource(dates.dayHint)
    val monthHint = stringResource(dates.monthHint)
    val yearHint = stringResource(dates.yearHint)
    // The label provider gets the hints, the selected values and the item lists, and is invoked to
    // give the button's text.
    val dateLabel = TvProfileDateLabelProvider(dayHint, monthHint, yearHint, day, dayItems, month, monthItems, year, yearItems)
    // IntrinsicSize.Max makes the column as wide as its widest child, so the date button and the
    // selector row share one width.
    Column(modifier = (modifier ?: Modifier).width(IntrinsicSize.Max), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // The date button carries the step's focus requester, so it is what the step focuses
        // first.
        Button(
            text = dateLabel(),
            size = Size.Medium,
            style = Style.Secondary,
            modifier = Modifier.focusRequester(focusRequester),
            onClick = TvProfileDateClickAction(dayFocusRequester, isAccessibilityEnabled, showDatePickerDialog, isEditing),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            val editing = isEditing.value
            // Only the day selector gets dayFocusRequester. The casts to Int hold because every
            // item list above is built with Int ids. While editing is false, the selectors are
            // neither focusable nor moved by up and down.
            TvUpDownSelector(dayItems, day.value, { day.value = it.id as Int }, dayHint, Modifier.width(96.dp), editing, dayFocusRequester)
            TvUpDownSelector(monthItems, month.value, { month.value = it.id as Int }, monthHint, Modifier.width(96.dp), editing)
            // The selector's own key handler consumes only up and down, so other keys such as
            // D-pad right reach the date key action attached here.
            TvUpDownSelector(
                yearItems, year.value, { year.value = it.id as Int }, yearHint,
                Modifier.width(120.dp).onKeyEvent(
                    TvProfileDateKeyAction(latestBirthday, day, month, year, context, dates, onDateConfirmed, isEditing),
                ),
                editing,
            )
        }
        // The confirm button exists only while editing.
        if (isEditing.value) {
            Button(
                text = stringResource(dates.confirmDate),
                size = Size.Medium,
                style = Style.Primary,
                onClick = TvProfileDateConfirmAction(
                    latestBirthday, isAccessibilityEnabled, showDatePickerDialog, day, month, year, context, dates,
                    onDateConfirmed, isEditing,
                ),
            )
        }
        // The kids switch reports its value through a wrapper, so the Boolean reaches the nullable
        // callback.
        clickableDebouncedItem(state, { isKid: Boolean -> onIsKidProfileUpdated(isKid) }, lfvpStyleDictionary)
    }
    // Only the date click action sets this flag, and only when touch exploration is on.
    if (showDatePickerDialog.value) {
        // The picker starts from the form's birthdate, not from the local selectors. Its state is
        // remembered inside this if block, so each opening starts over, and with no birthdate
        // nothing is selected and confirm stays disabled.
        val datePickerState = rememberDatePickerState(initialSelectedDateMillis = birthdate?.timeInMillis)
        // Dismissing the dialog or pressing cancel only closes it and leaves the selectors as they
        // were.
        DatePickerDialog(
            onDismissRequest = { showDatePickerDialog.value = false },
            confirmButton = {
                TextButton(
                    onClick = TvProfileDateSelectionAction(onDateConfirmed, datePickerState, day, month, year, isEditing, showDatePickerDialog),
                    enabled = datePickerState.selectedDateMillis != null,
                ) { androidx.compose.material3.Text(stringResource(dates.confirmDate)) }
            },
            dismissButton = {
                TextButton(onClick = { showDatePickerDialog.value = false }) {
                    androidx.compose.material3.Text(stringResource(dates.cancelSelection))
                }
            },
        ) { DatePicker(datePickerState) }
    }
}

/**
 * The genders on an up/down selector; D-pad right confirms the chosen one.
 */
@Composable
internal fun GenderStep(
    state: ProfileForm.State,
    onGenderUpdated: (Gender?) -> Unit,
    onGenderConfirmed: () -> Unit,
    modifier: Modifier?,
    focusRequester: FocusRequester,
) {
    // Each gender becomes an item whose id is the Gender and whose text is its resolved label. The
    // items follow the map's order, and the factory builds it with mapOf as male, female, then
    // undefined.
    val items = state.labels.genderDict.map { (gender, label) -> UpDownSelectorItem(gender, stringResource(label)) }
    // With no gender chosen, the selector shows the first item without selecting it. Each choice
    // casts the item id back to Gender.
    TvUpDownSelector(
        items,
        state.gender,
        { onGenderUpdated(it.id as Gender) },
        stringResource(profileResourceProvider.form.gender),
        (modifier ?: Modifier).width(240.dp).onKeyEvent { event ->
            val confirm = event.nativeKeyEvent.keyCode == KEYCODE_DPAD_RIGHT && event.nativeKeyEvent.isDown() && state.gender != null
            // Confirming needs a key-down of D-pad right and a gender already chosen.
            if (confirm) onGenderConfirmed()
            // Returning the flag consumes right only when it confirmed. In every other case the
            // event is left unconsumed, so for example focus can still move.
            confirm
        },
        focusRequester = focusRequester,
    )
}

/**
 * The avatar colours to choose from.
 */
@Composable
internal fun ColorStep(
    state: ProfileForm.State,
    onColorIdUpdated: (Int?) -> Unit,
    modifier: Modifier?,
    focusRequester: FocusRequester,
) {
    // The picker gets its state from the chosen colour id and the available colours. The focus
    // requester is added to its modifier, so the step can focus it.
    AvatarColorPicker(
        AvatarColorPickerState(state.colorId, state.availableColors),
        onColorIdUpdated,
        (modifier ?: Modifier).focusRequester(focusRequester),
    )
}
