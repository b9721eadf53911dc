/*
 * Renders the profile switcher as a vertically scrolling column: a crossfading header with an
 * optional back button, a centered wrapping grid of profile avatars plus an optional add-profile
 * tile, and a manage-profiles button at the end. Each profile is drawn through FormFactorAware,
 * which is given two content lambdas: a ProfileAvatar and a LargeEditableAvatar with a separate
 * edit action. No click is handled here; each one is forwarded to a caller callback with the view
 * state, the mode, the profile's index and the profile count. Focus is wired so the item at
 * initialProfileFocusedIndex carries the caller's initialFocusRequester, and the grid is a focus
 * restore parent whose restore target is that same requester.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.focusRestoreChild
import be.pellatix.lfvp.designsystem.focusRestoreParent
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.presentation.domain.AddProfileViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState.Profiles.ProfileSwitcherMode
import be.pellatix.lfvp.profile.presentation.domain.ProfileViewState
import be.pellatix.lfvp.profile.presentation.domain.toLargeEditableAvatarViewState

@OptIn(ExperimentalComposeUiApi::class, ExperimentalLayoutApi::class)
@Composable
internal fun ProfileSwitcherScreenContent(
    modifier: Modifier,
    viewState: ProfileSwitcherViewState.Profiles,
    onManageProfilesClicked: () -> Unit,
    onBackButtonClicked: (ProfileSwitcherViewState) -> Unit,
    initialFocusRequester: FocusRequester,
    onProfileItemClicked: (ProfileViewState, ProfileSwitcherMode, Int, Int) -> Unit,
    editProfileSelected: (ProfileViewState, Profile.Id, Boolean) -> Unit,
    amountOfProfiles: Int,
    addProfileSelected: (AddProfileViewState, Boolean) -> Unit,
) {
    // Remembered so the scroll position survives recompositions triggered by new view states.
    val scrollState = rememberScrollState()
    // padding(x) with one value applies the navigation-bar bottom inset plus 16dp to all four
    // sides, not only the bottom.
    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .padding(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 16.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Keyed on the (title, showBackButton) pair, so the header animates only when either one
        // changes. The back click reads the current viewState from the outer scope instead.
        Crossfade(targetState = viewState.title to viewState.showBackButton) { (title, showBackButton) ->
            BackButtonContent(
                modifier = Modifier.padding(horizontal = 32.dp),
                text = title,
                showBackButton = showBackButton,
                onBackClicked = { onBackButtonClicked(viewState) }
            )
        }

        // Requests the initial focus on the item at the initially focused index and
        // registers the item as a focus restore child under the given entry.
        @Composable
        fun focusModifier(entry: Any, index: Int): Modifier {
            // With initialProfileFocusedIndex = 1, only the second avatar attaches
            // initialFocusRequester. Every item, matching or not, still becomes a restore child.
            var focusModifier: Modifier = Modifier
            if (index == viewState.initialProfileFocusedIndex) {
                focusModifier = focusModifier.focusRequester(initialFocusRequester)
            }
            return focusModifier.focusRestoreChild(entry, null)
        }

        // remember keeps one lambda instance across recompositions. It always returns
        // initialFocusRequester, so focus restored to the grid goes to the initially focused item.
        val restoreFocus: () -> FocusRequester = remember { { initialFocusRequester } }
        FlowRow(
            modifier = Modifier.focusRestoreParent("PROFILE_SWITCHER_SCREEN", null, restoreFocus),
            horizontalArrangement = Arrangement.spacedBy(
                32.dp,
                alignment = Alignment.CenterHorizontally
            ),
            verticalArrangement = Arrangement.spacedBy(32.dp)
        ) {
            // The loop index only drives focus. The click handlers compute the position with
            // indexOf, which returns the first equal entry.
            viewState.profiles.forEachIndexed { index, profile ->
                FormFactorAware(
                    {
                        ProfileAvatar(
                            profile = profile,
                            mode = viewState.mode,
                            onClick = {
                                onProfileItemClicked(
                                    profile,
                                    viewState.mode,
                                    viewState.profiles.indexOf(profile),
                                    viewState.profiles.size
                                )
                            },
                            modifier = focusModifier(Profile.Id(profile.profile.id), index),
                        )
                    }
                ) {
                    // The click lambda is rebuilt only when the callback, viewState or profile
                    // changes. This keeps the passed function stable between unrelated
                    // recompositions.
                    LargeEditableAvatar(
                        profile.toLargeEditableAvatarViewState(viewState.mode),
                        remember(onProfileItemClicked, viewState, profile) {
                            {
                                onProfileItemClicked(
                                    profile,
                                    viewState.mode,
                                    viewState.profiles.indexOf(profile),
                                    viewState.profiles.size
                                )
                            }
                        },
                        focusModifier(Profile.Id(profile.profile.id), index),
                        null,
                        remember(editProfileSelected, profile) {
                            {
                                // canEdit is passed through rather than checked here, so the
                                // callee decides what an uneditable profile does.
                                editProfileSelected.invoke(
                                    profile,
                                    Profile.Id(profile.profile.id),
                                    profile.canEdit
                                )
                            }
                        }
                    )
                }
            }
            // The tile appears only when addProfile is non-null. Its restore key is the string
            // "ADD_PROFILE" rather than a Profile.Id, and its focus index is amountOfProfiles. If
            // that equals the list size, for example 3 for avatars 0 to 2, an
            // initialProfileFocusedIndex of 3 focuses this tile.
            viewState.addProfile?.let { addProfile ->
                LargeAddProfile(
                    title = stringResource(
                        addProfile.title
                    ), modifier = focusModifier(
                        "ADD_PROFILE",
                        amountOfProfiles
                    ), onInputEvent = remember(addProfileSelected, addProfile) {
                        { addProfileSelected.invoke(addProfile, true) }
                    }
                )
            }
        }
        // Read once so that focusability, semantics, drawing and enabled all depend on the same
        // value.
        val showManageProfilesButton = viewState.showManageProfilesButton
        Button(
            text = stringResource(viewState.manageProfilesButtonText),
            size = Size.Medium,
            style = Style.Naked.OnDark,
            // A hidden button keeps its place in the layout but is neither drawn nor announced.
            modifier = Modifier
                .focusProperties { canFocus = showManageProfilesButton }
                .semantics { if (!showManageProfilesButton) invisibleToUser() }
                .drawWithContent { if (showManageProfilesButton) drawContent() },
            enabled = showManageProfilesButton,
            onClick = onManageProfilesClicked
        )
    }
}
