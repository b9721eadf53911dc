/*
 * Draws the profile overview screen as an object that acts as a composable function of a loading
 * flag. While loading, it shows only a centered spinner. Otherwise it reads the view state as
 * Items, shows the wrong-code dialog and the math dialog when their states are present, and then
 * always shows the profile list, plus a settings button when developer settings are enabled. One
 * remembered FocusRequester links the list, the wrong-code cancel action and the button's downward
 * focus move, so focus can go back to the list. Most callbacks pass straight through, and only the
 * dialog callbacks are wrapped here.
 */
package be.pellatix.lfvp.profile.presentation

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp

import be.pellatix.lfvp.designsystem.focusScale
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.presentation.composable.MathDialog
import be.pellatix.lfvp.profile.presentation.composable.ProfileOverviewItems
import be.pellatix.lfvp.profile.presentation.composable.WrongCodeDialog
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewListViewState

import be.pellatix.lfvp.profile.api.ProfileCallbacks
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.Subscriptions
import be.pellatix.lfvp.profile.presentation.composable.MathDialogSubmitCallback
import be.pellatix.lfvp.profile.presentation.domain.CurrentProfile
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState

internal class ProfileScreenContent(
    private val modifier: Modifier,
    private val viewState: ProfileOverviewListViewState,
    private val onWrongCodeDialogTryAgainClicked: (SelectedProfile) -> Unit,
    private val onWrongCodeCancelClicked: () -> Unit,
    private val callbacks: ProfileCallbacks,
    private val onMathCodeEntered: MathDialogSubmitCallback,
    private val onMathCodeDismissRequest: () -> Unit,
    private val onQuestionCorrectlyAnswered: (ProfileOverviewListViewState.Items.MathCodeDialog) -> Unit,
    private val onQuestionIncorrectlyAnswered: (ProfileOverviewListViewState.Items.MathCodeDialog) -> Unit,
    private val onProfileItemClicked: (Profile) -> Unit,
    private val onSettingsClicked: () -> Unit,
    private val onExternalLinkClicked: (ProfileOverviewItemViewState.Url) -> Unit,
    private val onLoginClicked: () -> Unit,
    private val onSubscriptionManagementClicked: (Subscriptions) -> Unit,
    private val onManageProfilesClicked: () -> Unit,
    private val onPrivacyWallClicked: () -> Unit,
    private val onAddProfileClicked: (ProfileOverviewItemViewState.Profiles.AddProfile) -> Unit,
    private val onEditProfileClicked: (Profile, Constraints) -> Unit,
    private val onCurrentProfileClicked: (CurrentProfile.Link) -> Unit,
    private val onLogOffClicked: () -> Unit,
    private val onCurrentVersionNumberMultiClicked: () -> Unit,
    private val isDeveloperSettingsEnabled: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val onDeveloperSettingsClicked: () -> Unit,
) : @Composable (Boolean) -> Unit {
    @Composable
    override fun invoke(isLoading: Boolean) {
        // The loading branch never reads viewState, so any state subtype is accepted while
        // isLoading is true.
        if (isLoading) {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        } else {
            // The requester is remembered only inside the non-loading branch, so a switch to
            // loading drops it and a new one is created when the content returns.
            val focusRequester = remember { FocusRequester() }
            // Precondition: when isLoading is false, viewState must be
            // ProfileOverviewListViewState.Items, because this cast throws a ClassCastException
            // for any other subtype.
            val state = viewState as ProfileOverviewListViewState.Items
            state.wrongCodeDialogViewState?.let {
                // The dialog is composed before the list Box but in the same branch, so the list
                // holding focusRequester is present whenever cancel runs.
                WrongCodeDialog(
                    viewState = it,
                    onTryAgainClicked = onWrongCodeDialogTryAgainClicked,
                    onCancelClicked = remember(onWrongCodeCancelClicked) {
                        {
                            // The caller's cancel handler runs first, and only after it does focus
                            // move back to the list, which carries this requester.
                            onWrongCodeCancelClicked()
                            focusRequester.requestFocus()
                        }
                    },
                )
            }
            // Each answer lambda is remembered with both the callback and the current dialog state
            // as keys, so a new MathCodeDialog value produces fresh lambdas that forward that
            // exact value, and MathDialog only sees no-argument callbacks.
            state.mathCodeDialog?.let { mathCodeDialog ->
                MathDialog(
                    callbacks,
                    onMathCodeEntered,
                    onMathCodeDismissRequest,
                    remember(onQuestionCorrectlyAnswered, mathCodeDialog) {
                        { onQuestionCorrectlyAnswered(mathCodeDialog) }
                    },
                    remember(onQuestionIncorrectlyAnswered, mathCodeDialog) {
                        { onQuestionIncorrectlyAnswered(mathCodeDialog) }
                    },
                )
            }
            // The list is shown whether or not a dialog is present. Its focusGroup modifier with
            // focusRequester lets the dialog cancel action and the settings button send focus into
            // it.
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center,
            ) {
                // state.items holds at least one entry, since it is a NonEmptyList.
                ProfileOverviewItems(
                    profiles = state.items,
                    onProfileItemClicked = onProfileItemClicked,
                    onSettingsClicked = onSettingsClicked,
                    onExternalLinkClicked = onExternalLinkClicked,
                    onLoginClicked = onLoginClicked,
                    onSubscriptionManagementClicked = onSubscriptionManagementClicked,
                    onManageProfilesClicked = onManageProfilesClicked,
                    onPrivacyWallClicked = onPrivacyWallClicked,
                    onAddProfileClicked = onAddProfileClicked,
                    onEditProfileClicked = onEditProfileClicked,
                    onCurrentProfileClicked = onCurrentProfileClicked,
                    onLogOffClicked = onLogOffClicked,
                    modifier = Modifier.focusGroup().focusRequester(focusRequester),
                    onCurrentVersionNumberMultiClicked = onCurrentVersionNumberMultiClicked,
                )
                // The button is added only when the constructor flag is true, and it is aligned to
                // the top end of the same Box as the list.
                if (isDeveloperSettingsEnabled) {
                    // The same interactionSource goes to focusScale and focusable, so focusScale
                    // receives this button's focus interactions. Padding is applied after both.
                    FloatingActionButton(
                        onClick = onDeveloperSettingsClicked,
                        modifier =
                            Modifier
                                // Leaving the button hands focus back to the profile list
                                .focusProperties { down = focusRequester }
                                .focusScale(interactionSource)
                                .focusable(enabled = true, interactionSource = interactionSource)
                                .padding(16.dp)
                                .align(Alignment.TopEnd),
                    ) {
                        // A null contentDescription gives the icon no spoken label.
                        Icon(Icons.Filled.Settings, contentDescription = null)
                    }
                }
            }
        }
    }
}
