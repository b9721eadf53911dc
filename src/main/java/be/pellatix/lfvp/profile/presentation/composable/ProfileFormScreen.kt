/*
 * Shows the profile form, either as the mobile content or as the TV screen through
 * FormFactorAware, and adapts each one's callbacks to the ones given here. Null values from either
 * UI are dropped rather than passed on, except a null TV name, which becomes an empty string.
 * Dates from either side are turned into a Calendar. The suspend commit and delete callbacks are
 * launched in a coroutine scope remembered here, so that scope is cancelled when the screen leaves
 * composition.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * The profile form (step by step on TV): every change goes to its callback; saving and deleting run
 * in the screen's scope. The date comes from the picker as year, zero-based month and day.
 */
@Composable
internal fun ProfileFormScreen(
    state: ProfileForm.State,
    onBackPressed: () -> Unit,
    onNameUpdated: (String) -> Unit,
    onBirthDateUpdated: (Calendar) -> Unit,
    onIsKidProfileUpdated: (Boolean) -> Unit,
    onGenderUpdated: (Gender?) -> Unit,
    onColorIdUpdated: (Int) -> Unit,
    onDeleteProfileClicked: suspend (ProfileForm.State.DeleteInfo) -> Unit,
    onCommitClicked: suspend (ProfileForm.State.CommitState) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val dictionary = lfvpStyleDictionary
    FormFactorAware({
    // A commit is launched only when canCommit is non-null. onCommitClicked receives that value,
    // not the whole state, and the TV branch does the same.
    MobileProfileFormContent(
        state = state,
        dictionary = dictionary,
        form = profileResourceProvider.form,
        backgroundColor = dictionary.baseColorUiDark1.getColor(),
        onGenderUpdated = onGenderUpdated,
        onColorIdUpdated = { colorId -> colorId?.let(onColorIdUpdated) },
        onNameUpdated = onNameUpdated,
        onBirthDateUpdated = { year, month, day ->
            onBirthDateUpdated(Calendar.getInstance().apply { clear(); set(year, month, day) })
        },
        onIsKidProfileUpdated = onIsKidProfileUpdated,
        onCommitClicked = { current -> current.canCommit?.let { scope.launch { onCommitClicked(it) } } },
        onBackPressed = onBackPressed,
        onProfileDeleteClicked = { scope.launch { onDeleteProfileClicked(it) } },
    ).Content()
    }, tvContent = {
        TvProfileFormScreen(
            state,
            onNameUpdated = { name -> onNameUpdated(name.orEmpty()) },
            onBirthdayConfirmed = { day, month, year ->
                if (day != null && month != null && year != null) {
                    // clear() first resets every field, including the time of day, so the Calendar
                    // holds only the date: set(2010, 0, 15) gives 15 January 2010 at midnight. The
                    // TV picker hands over the parts as day, month, year, so they are reordered
                    // here. Nothing is sent until all three are chosen.
                    onBirthDateUpdated(Calendar.getInstance().apply { clear(); set(year, month, day) })
                }
            },
            onIsKidProfileUpdated = { isKid -> isKid?.let(onIsKidProfileUpdated) },
            onGenderUpdated = onGenderUpdated,
            onColorIdUpdated = { colorId -> colorId?.let(onColorIdUpdated) },
            onCommitClicked = { current -> current?.canCommit?.let { scope.launch { onCommitClicked(it) } } },
            onDeleteProfileClicked = { scope.launch { onDeleteProfileClicked(it) } },
            onBackPressed = onBackPressed,
        )
    })
}
