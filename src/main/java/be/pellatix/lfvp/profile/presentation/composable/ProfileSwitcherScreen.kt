/*
 * Shows the profile switcher for the current view state. While profiles load, only an empty Box
 * with the caller's modifier is drawn. Once profiles arrive, the state, the navigation callbacks,
 * a remembered focus requester and the profile count all go to ProfileSwitcherScreenContent.
 * BackButtonContent draws the centred title row that can sit above that content.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.designsystem.BackButton
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.presentation.domain.AddProfileViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState.Profiles.MathCodeDialog
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState.Profiles.ProfileSwitcherMode
import be.pellatix.lfvp.profile.presentation.domain.ProfileViewState
import be.pellatix.lfvp.profile.presentation.domain.QuestionAnswer

/**
 * The profile switcher: nothing while the profiles load, then the profiles to choose (or, in Edit
 * mode, to edit), the add tile and the manage button.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun ProfileSwitcherScreen(
    callbacks: FirebaseAnalyticsEventTracker,
    state: ProfileSwitcherViewState,
    onProfileItemClicked: (ProfileViewState, ProfileSwitcherMode, Int, Int) -> Unit,
    onAddProfileClicked: (AddProfileViewState, Boolean) -> Unit,
    onEditProfileClicked: (ProfileViewState, Profile.Id, Boolean) -> Unit,
    onManageProfilesClicked: () -> Unit,
    onBack: (ProfileSwitcherViewState) -> Unit,
    isValidPin: (QuestionAnswer, String, String) -> Boolean,
    onCorrectPinEntered: (MathCodeDialog) -> Unit,
    onIncorrectPinEntered: (MathCodeDialog) -> Unit,
    onDismisPinChallengeDialog: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Loading still composes a Box with the given modifier, so the screen keeps its size and
    // placement while it draws nothing.
    when (state) {
        ProfileSwitcherViewState.Loading -> Box(modifier)
        is ProfileSwitcherViewState.Profiles -> {
            // The requester is remembered inside the Profiles branch only. If the state goes back
            // to Loading, the branch leaves composition and a new requester is made when profiles
            // return.
            val initialFocusRequester = remember { FocusRequester() }
            // The profile count is derived here from the list, so three profiles give
            // amountOfProfiles = 3. The back callback passes the whole view state up unchanged.
            ProfileSwitcherScreenContent(
                modifier = modifier,
                viewState = state,
                onManageProfilesClicked = onManageProfilesClicked,
                onBackButtonClicked = onBack,
                initialFocusRequester = initialFocusRequester,
                onProfileItemClicked = onProfileItemClicked,
                editProfileSelected = onEditProfileClicked,
                amountOfProfiles = state.profiles.size,
                addProfileSelected = onAddProfileClicked,
            )
        }
    }
}

/**
 * The switcher's title, with the back button before it while [showBackButton] (Edit mode).
 */
@Composable
internal fun BackButtonContent(
    modifier: Modifier,
    @StringRes text: Int,
    showBackButton: Boolean,
    onBackClicked: () -> Unit,
) {
    // Full width with centred arrangement centres the button and title as one group. The title
    // therefore shifts right whenever the back button is shown. The bottom padding keeps 16dp
    // between the title and what follows.
    Row(
        modifier = modifier.fillMaxWidth().padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showBackButton) {
            // The button only reports the click; what going back means is left to onBackClicked.
            BackButton(onClick = onBackClicked)
        }
        // The text is a resource id resolved during composition, and its colour and typography
        // come from the style dictionary.
        Text(
            text = stringResource(text),
            color = lfvpStyleDictionary.baseColorTextDefault.getColor(),
            style = lfvpStyleDictionary.baseTypographyTitleLevel9,
        )
    }
}
