/*
 * Renders a non-empty list of profile overview view states as lazy list entries, choosing a
 * button, link, login nudge, version label, profiles row or email block by the type of each item.
 * Most branches put a Gap above their content, and some put one below, with sizes that can differ
 * by form factor. Clicks go to the caller's callbacks, except log off, which only sets the shared
 * showLogOffDialog state. Spacing for a Url depends on the type of the item before it, so the
 * order of profileItems changes the layout.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import arrow.core.NonEmptyList
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.overrideParentConstraints
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.Subscriptions
import be.pellatix.lfvp.profile.presentation.domain.CurrentProfile
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState

/**
 * An extension on LazyListScope, so it must be called inside a lazy list builder; itemsIndexed
 * supplies the index the Url branch uses to read the previous item from profileItems.all.
 */
internal fun LazyListScope.ProfileOverviewItems(
    profileItems: NonEmptyList<ProfileOverviewItemViewState>,
    onExternalLinkClicked: (ProfileOverviewItemViewState.Url) -> Unit,
    onCurrentProfileClicked: (CurrentProfile.Link) -> Unit,
    onSubscriptionManagementClicked: (Subscriptions) -> Unit,
    onCurrentVersionNumberMultiClicked: () -> Unit,
    logOffButtonFocusRequester: FocusRequester,
    onManageProfilesClicked: () -> Unit,
    onProfileItemClicked: (Profile) -> Unit,
    onAddProfileClicked: (ProfileOverviewItemViewState.Profiles.AddProfile) -> Unit,
    onEditProfileClicked: (Profile, Constraints) -> Unit,
    onSettingsClicked: () -> Unit,
    onLoginClicked: () -> Unit,
    showLogOffDialog: MutableState<Boolean>,
    onPrivacyWallClicked: () -> Unit,
    contentPadding: Dp,
) = itemsIndexed(profileItems) { index, item ->
    when (item) {
        is ProfileOverviewItemViewState.Settings -> {
            Gap(2.dp)
            // Settings shows no description and takes both icons from the item; the click calls
            // onSettingsClicked with no arguments.
            MobileProfileButton(
                ProfileButtonViewState(
                    title = item.title,
                    description = null,
                    startIcon = item.icon,
                    endIcon = item.endIcon
                ),
                onClick = onSettingsClicked
            )
        }
        is ProfileOverviewItemViewState.LogIn -> {
            Gap(16.dp)
            // The login nudge has 16 dp of space above it and 32 dp below, more than any other
            // single item here.
            LoginNudge(
                item.title,
                onClick = onLoginClicked
            )
            Gap(32.dp)
        }
        is ProfileOverviewItemViewState.CurrentVersionNumber -> {
            Gap(8.dp)
            // The multi-click callback goes to CurrentVersionNumber, which decides what counts as
            // a multi-click; the label has 8 dp padding on every side.
            CurrentVersionNumber(
                item, onCurrentVersionNumberMultiClicked, Modifier.padding(8.dp)
            )
        }
        is ProfileOverviewItemViewState.LogOff -> {
            // The tv argument gives 16 dp and the default gives 2 dp.
            Gap(resolve({ 2 }, tv = { 16 }).dp)
            // The click calls no callback: it sets showLogOffDialog to true for whoever owns that
            // state. The focus requester lets the caller move focus to this button.
            ProfileButton(
                ProfileButtonViewState(
                    title = item.title,
                    description = null,
                    startIcon = item.icon,
                    endIcon = null
                ),
                Modifier.focusRequester(logOffButtonFocusRequester),
                onClick = {
                    showLogOffDialog.value = true
                },
            )
        }
        is ProfileOverviewItemViewState.PrivacyWallSettings -> {
            Gap(resolve({ 0 }, tv = { 16 }).dp)
            // The default layout shows a plain link, and the tv layout shows an icon-less button;
            // both call onPrivacyWallClicked.
            FormFactorAware(
                {
                    ProfileLink(item.title, onClick = onPrivacyWallClicked)
                },
                tvContent = {
                    ProfileButton(
                        ProfileButtonViewState(
                            title = item.title,
                            description = null,
                            startIcon = null,
                            endIcon = null
                        ),
                        onClick = onPrivacyWallClicked
                    )
                },
            )
        }
        is ProfileOverviewItemViewState.Profiles -> ProfileOverviewProfilesItem(
            profiles = item,
            onProfileClicked = onProfileItemClicked,
            onAddProfileClicked = onAddProfileClicked,
            Modifier
                // Let the profiles row extend over the horizontal content padding
                .overrideParentConstraints { constraints ->
                    constraints.copy(maxWidth = constraints.maxWidth + (contentPadding * 2).roundToPx())
                }
                .focusGroup(),
            onEditProfileClicked = onEditProfileClicked,
        )

        is ProfileOverviewItemViewState.ManageProfiles -> ManageProfiles(item, onClick = onManageProfilesClicked)

        is CurrentProfile.Link -> {
            // Only a default value is given here, so this gap is 60 dp unless resolve chooses
            // otherwise.
            val startPadding: Dp = resolve({ 60.dp })
            Gap(startPadding)
            // The description line shows the profile's email, and the whole item is passed back to
            // onCurrentProfileClicked.
            ProfileButton(
                ProfileButtonViewState(
                    title = item.title,
                    description = item.email,
                    startIcon = item.startIcon,
                    endIcon = item.endIcon
                ),
                onClick = {
                    onCurrentProfileClicked(item)
                },
            )
        }

        is CurrentProfile.Static -> {
            // Three values are supplied: 40 dp as the default, 64 dp as the second option and 20
            // dp for tv.
            val topPadding: Dp = resolve({ 40.dp }, { 64.dp }, tv = { 20.dp })
            Gap(topPadding)
            CurrentEmailInformation(
                CurrentEmailInformationViewState(
                    title = item.title,
                    description = item.email,
                    webinstructions = item.webinstructions
                )
            )

            // The gap below is 24 dp by default and 0 dp on tv, so tv spacing around this block is
            // smaller on both sides.
            val bottomPadding: Dp = resolve({ 24.dp }, tv = { 0.dp })
            Gap(bottomPadding)
        }

        is ProfileOverviewItemViewState.Url -> {
            // Only a link that starts a new group of links gets spacing above it
            if (index > 0 && profileItems.all[index - 1] !is ProfileOverviewItemViewState.Url
                && profileItems.all[index - 1] !is ProfileOverviewItemViewState.PrivacyWallSettings
            ) {
                // Example: for [PrivacyWallSettings, Url, Url, Settings, Url], the Urls at index 1
                // and 2 get no gap, while the Url at index 4 gets one because a Settings item
                // comes before it. A Url at index 0 never gets one.
                val topPadding: Dp = resolve({ 8.dp }, { 24.dp })
                Gap(topPadding)
            }
            // The whole Url item is passed to onExternalLinkClicked, so the callback reads the
            // target from it.
            ProfileLink(
                item.title,
                onClick = {
                    onExternalLinkClicked(item)
                }
            )
        }
        is ProfileOverviewItemViewState.CurrentSubscription -> {
            val topPadding = 2.dp
            Gap(topPadding)
            // The subscription name is shown as the description, but the click passes
            // item.subscriptions rather than the item itself.
            ProfileButton(
                ProfileButtonViewState(
                    title = item.title,
                    description = item.currentSubscriptionName,
                    startIcon = item.icon,
                    endIcon = item.endIcon
                ),
                onClick = {
                    onSubscriptionManagementClicked(item.subscriptions)
                },
            )
        }
    }
}
