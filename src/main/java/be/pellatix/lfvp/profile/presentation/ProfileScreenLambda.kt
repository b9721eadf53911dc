/*
 * Stores every argument for a ProfileScreen call in an object that is itself a @Composable () ->
 * Unit, so the whole screen can be passed on as a no-argument composable. Calling it forwards each
 * stored property, in order, to ProfileScreen.
 */
package be.pellatix.lfvp.profile.presentation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewListViewState

import be.pellatix.lfvp.profile.api.ProfileCallbacks
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.Subscriptions
import be.pellatix.lfvp.profile.presentation.composable.MathDialogSubmitCallback
import be.pellatix.lfvp.profile.presentation.domain.CurrentProfile
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState

/**
 * The parameter order here follows the positional order used in invoke, not the order of
 * ProfileScreenContent. Many parameters share the type () -> Unit, so reordering them would still
 * compile but would connect the wrong actions.
 */
internal class ProfileScreenLambda(
    private val viewState: ProfileOverviewListViewState,
    private val isDeveloperSettingsEnabled: Boolean,
    private val callbacks: ProfileCallbacks,
    private val onWrongCodeDialogTryAgainClicked: (SelectedProfile) -> Unit,
    private val onWrongCodeCancelClicked: () -> Unit,
    private val onQuestionCorrectlyAnswered: (ProfileOverviewListViewState.Items.MathCodeDialog) -> Unit,
    private val onMathCodeDismissRequest: () -> Unit,
    private val onQuestionIncorrectlyAnswered: (ProfileOverviewListViewState.Items.MathCodeDialog) -> Unit,
    private val onSettingsClicked: () -> Unit,
    private val onLoginClicked: () -> Unit,
    private val onAddProfileClicked: (ProfileOverviewItemViewState.Profiles.AddProfile) -> Unit,
    private val onMathCodeEntered: MathDialogSubmitCallback,
    private val onProfileItemClicked: (Profile) -> Unit,
    private val onLogOffClicked: () -> Unit,
    private val onCurrentVersionNumberMultiClicked: () -> Unit,
    private val onExternalLinkClicked: (ProfileOverviewItemViewState.Url) -> Unit,
    private val onManageProfilesClicked: () -> Unit,
    private val onEditProfileClicked: (Profile, Constraints) -> Unit,
    private val onCurrentProfileClicked: (CurrentProfile.Link) -> Unit,
    private val onSubscriptionManagementClicked: (Subscriptions) -> Unit,
    private val onPrivacyWallClicked: () -> Unit,
    private val modifier: Modifier,
    private val interactionSource: MutableInteractionSource,
    private val onDeveloperSettingsClicked: () -> Unit,
) : @Composable () -> Unit {
    // Nothing is remembered or derived here, and each call recomposes ProfileScreen with exactly
    // the values captured at construction.
    @Composable
    override fun invoke() {
        // The arguments are positional, so every slot must match ProfileScreen's parameter order.
        // For example, swapping onSettingsClicked and onLoginClicked, both () -> Unit, would
        // type-check but open login from the settings action.
        ProfileScreen(
            viewState,
            isDeveloperSettingsEnabled,
            callbacks,
            onWrongCodeDialogTryAgainClicked,
            onWrongCodeCancelClicked,
            onQuestionCorrectlyAnswered,
            onMathCodeDismissRequest,
            onQuestionIncorrectlyAnswered,
            onSettingsClicked,
            onLoginClicked,
            onAddProfileClicked,
            onMathCodeEntered,
            onProfileItemClicked,
            onLogOffClicked,
            onCurrentVersionNumberMultiClicked,
            onExternalLinkClicked,
            onManageProfilesClicked,
            onEditProfileClicked,
            onCurrentProfileClicked,
            onSubscriptionManagementClicked,
            onPrivacyWallClicked,
            modifier,
            interactionSource,
            onDeveloperSettingsClicked,
        )
    }
}
