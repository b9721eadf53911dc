/*
 * Builds the profile page's entries and the dialogs they open. ProfileOverviewItems puts the
 * entries in a padded, centered lazy column. It owns the log-off dialog's visibility flag and
 * hands that flag to the overload that builds the list. The other composables each draw a single
 * entry, choosing through FormFactorAware between a mobile layout and a TV button where the two
 * differ. Clicks leave through callbacks. The only state kept here is the dialog flag, a focus
 * requester shared with the list, and the tap counters behind the version line's multi click.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import arrow.core.NonEmptyList
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.ProvideContrastingColor
import be.pellatix.lfvp.designsystem.TransparentModalDialog
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.title
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.domain.Subscriptions
import be.pellatix.lfvp.profile.presentation.domain.CurrentProfile
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState.Profiles.ProfileSwitcherMode
import be.pellatix.lfvp.profile.presentation.domain.WrongCodeDialogViewState
import be.pellatix.lfvp.profile.presentation.domain.toLargeEditableAvatarViewState
import be.pellatix.vtmgo.copy.R as CopyR

/**
 * The profile page's list: one entry per item, and the log-off question once log off is tapped.
 */
@Composable
fun ProfileOverviewItems(
    profiles: NonEmptyList<ProfileOverviewItemViewState>,
    onProfileItemClicked: (Profile) -> Unit,
    onSettingsClicked: () -> Unit,
    onExternalLinkClicked: (ProfileOverviewItemViewState.Url) -> Unit,
    onLoginClicked: () -> Unit,
    onSubscriptionManagementClicked: (Subscriptions) -> Unit,
    onManageProfilesClicked: () -> Unit,
    onPrivacyWallClicked: () -> Unit,
    onAddProfileClicked: (ProfileOverviewItemViewState.Profiles.AddProfile) -> Unit,
    onEditProfileClicked: (Profile, Constraints) -> Unit,
    onCurrentProfileClicked: (CurrentProfile.Link) -> Unit,
    onLogOffClicked: () -> Unit,
    modifier: Modifier,
    onCurrentVersionNumberMultiClicked: () -> Unit,
) {
    // The same value written again still notifies its readers.
    val showLogOffDialog = remember { mutableStateOf(false, neverEqualPolicy()) }
    // Made once and handed to the list-building overload, so the items it reaches share one
    // requester across recompositions.
    val focusRequester = remember { FocusRequester() }
    // The same value serves as the list's content padding and as an argument to the overload,
    // which keeps the two in step.
    val padding = 16.dp
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(padding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This call inside the lazy column is the overload that adds the items. It receives the
        // showLogOffDialog state object itself, not its value, so setting the flag from inside the
        // list opens the question below.
        ProfileOverviewItems(
            profiles, onExternalLinkClicked, onCurrentProfileClicked, onSubscriptionManagementClicked,
            onCurrentVersionNumberMultiClicked, focusRequester, onManageProfilesClicked, onProfileItemClicked,
            onAddProfileClicked, onEditProfileClicked, onSettingsClicked, onLoginClicked, showLogOffDialog,
            onPrivacyWallClicked, padding,
        )
    }
    // The dialog is drawn outside the lazy column, so it does not depend on which items are in
    // view.
    if (showLogOffDialog.value) {
        // Dismissing only clears the flag. Signing off happens only through LogOffDialog's confirm
        // button.
        LogOffDialog(onLogOffClicked, onDismiss = { showLogOffDialog.value = false })
    }
}

/**
 * Asks whether to sign off: yes signs off, cancel (or back) closes the question.
 */
@Composable
internal fun LogOffDialog(onLogOffClicked: () -> Unit, onDismiss: () -> Unit) {
    val title = stringResource(CopyR.string.signoff_popup)
    val confirm = stringResource(CopyR.string.signoff)
    val cancel = stringResource(CopyR.string.cancel)
    TransparentModalDialog(onDismissRequest = onDismiss) {
        title(title)
        // The dialog closes first and sign-off runs second, so the question is already gone
        // whatever onLogOffClicked does next.
        primaryButton(confirm, onClick = {
            onDismiss()
            onLogOffClicked()
        })
        // Both cancel and a dismiss request only close the dialog.
        nonPrimaryButton(cancel, onClick = onDismiss)
    }
}

/**
 * After a wrong answer to the kids lock: try again for the same profile, or stay.
 */
@Composable
fun WrongCodeDialog(
    viewState: WrongCodeDialogViewState,
    onTryAgainClicked: (SelectedProfile) -> Unit,
    onCancelClicked: () -> Unit,
) {
    // The first label is formatted with the profile's name. The other two are read as plain
    // strings.
    val labels = profileResourceProvider.changeProfileIfWrong
    val body = WrongCodeDialogModalBody(
        stringResource(labels.first, viewState.profile.name, ""),
        stringResource(labels.second),
        stringResource(labels.third),
        onCancelClicked,
        onTryAgainClicked,
        viewState.profile,
    )
    // Dismissing the dialog counts as cancel. The body receives the profile together with both
    // callbacks.
    TransparentModalDialog(onDismissRequest = onCancelClicked, body = body)
}

/**
 * What a profile page button shows: a title with an optional line under it and icons on either side.
 */
data class ProfileButtonViewState(
    @StringRes val title: Int,
    val description: String?,
    @DrawableRes val startIcon: Int?,
    @DrawableRes val endIcon: Int?,
)

/**
 * On TV only the title is shown, as a medium secondary button. The description and both icons
 * appear only in the mobile row.
 */
@Composable
fun ProfileButton(viewState: ProfileButtonViewState, modifier: Modifier = Modifier, onClick: () -> Unit) {
    FormFactorAware(
        { MobileProfileButton(viewState, modifier, onClick) },
        tvContent = {
            Button(
                text = stringResource(viewState.title),
                size = Size.Medium,
                style = Style.Secondary,
                modifier = modifier,
                onClick = onClick,
            )
        },
    )
}

/**
 * A full-width row. clickable comes before padding, so the 12 dp above and below are part of the
 * touch area.
 */
@Composable
fun MobileProfileButton(viewState: ProfileButtonViewState, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val styleDictionary = lfvpStyleDictionary
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Icons are decorative, with no content description. The start icon is 24 dp and the end
        // icon 16 dp, and a null id leaves that side empty.
        viewState.startIcon?.let { Image(painterResource(it), contentDescription = null, Modifier.size(24.dp)) }
        // weight(1f) gives the text column all the width the icons leave over, which pushes the
        // end icon to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                stringResource(viewState.title),
                color = styleDictionary.baseColorTextDefault.getColor(),
                style = styleDictionary.baseTypographyTextBoldMedium,
            )
            viewState.description?.let {
                Text(it, color = styleDictionary.baseColorTextDefault.getColor())
            }
        }
        viewState.endIcon?.let { Image(painterResource(it), contentDescription = null, Modifier.size(16.dp)) }
    }
}

/**
 * Invites a signed-out user to log in.
 */
@Composable
fun LoginNudge(@StringRes title: Int, onClick: () -> Unit) {
    // fillMaxWidth makes this primary button span its container.
    Button(
        text = stringResource(title),
        size = Size.Medium,
        style = Style.Primary,
        fillMaxWidth = true,
        onClick = onClick,
    )
}

/**
 * A text link to a page.
 */
@Composable
fun ProfileLink(@StringRes title: Int, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The bold medium style is copied with an underline added. As in the button row, the vertical
    // padding lies inside the clickable area.
    Text(
        stringResource(title),
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        color = lfvpStyleDictionary.baseColorTextDefault.getColor(),
        style = lfvpStyleDictionary.baseTypographyTextBoldMedium.copy(textDecoration = TextDecoration.Underline),
    )
}

/**
 * Only the view state's title is read.
 */
@Composable
fun ManageProfiles(viewState: ProfileOverviewItemViewState.ManageProfiles, onClick: () -> Unit) {
    Button(
        text = stringResource(viewState.title),
        size = Size.Small,
        style = Style.Naked.OnDark,
        onClick = onClick,
    )
}

/**
 * The signed-in account's e-mail, with where to manage it.
 */
data class CurrentEmailInformationViewState(
    @StringRes val title: Int,
    val description: String?,
    @StringRes val webinstructions: Int,
)

/**
 * Stacks the title, the optional description and the web instructions, centered. Only the
 * instructions are also center-aligned line by line.
 */
@Composable
fun CurrentEmailInformation(viewState: CurrentEmailInformationViewState) {
    val styleDictionary = lfvpStyleDictionary
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            stringResource(viewState.title),
            color = styleDictionary.baseColorTextDefault.getColor(),
            style = styleDictionary.baseTypographyTextBoldMedium,
        )
        viewState.description?.let { Text(it, color = styleDictionary.baseColorTextDefault.getColor()) }
        Text(
            stringResource(viewState.webinstructions),
            color = styleDictionary.baseColorTextDefault.getColor(),
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun CurrentVersionNumber(
    version: ProfileOverviewItemViewState.CurrentVersionNumber,
    onMultiClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val styleDictionary = lfvpStyleDictionary

    // The version line is composed inside ProvideContrastingColor with the dark UI color.
    ProvideContrastingColor(styleDictionary.baseColorUiDark1) {
        Version(
            version = version,
            modifier = modifier,
            onMultiClick = onMultiClick,
        )
    }
}

/**
 * The version line, with the player's compatibility mode when one is set. Five taps in a row, each
 * within half a second of the last, count as one multi click.
 */
@Composable
private fun Version(
    version: ProfileOverviewItemViewState.CurrentVersionNumber,
    modifier: Modifier,
    onMultiClick: () -> Unit,
) {
    // Both counters survive recomposition. lastTap starts at 0, so the first tap is always far
    // more than 500 ms after it and counts as 1.
    var taps by remember { mutableIntStateOf(0) }
    var lastTap by remember { mutableLongStateOf(0L) }
    // With no compatibility mode the suffix is empty, and the line shows the version alone.
    val mode = version.compatibilityMode?.let { " · " + stringResource(it) }.orEmpty()
    Text(
        version.version + mode,
        modifier = modifier.clickable {
            val now = System.currentTimeMillis()
            // Taps at 0, 300, 700, 1100 and 1400 ms count 1 to 5. A gap of more than 500 ms, such
            // as 1100 then 1700, starts again at 1. The limit is inclusive, so a gap of exactly
            // 500 ms still counts.
            taps = if (now - lastTap <= 500) taps + 1 else 1
            lastTap = now
            if (taps == 5) {
                // After the reset to 0, a sixth quick tap counts as 1, not 6, so a new run of five
                // is needed.
                taps = 0
                onMultiClick()
            }
        },
        color = lfvpStyleDictionary.baseColorTextDefault.getColor(),
        textAlign = TextAlign.Center,
    )
}

/**
 * The account's profiles: the one in use first, then the others, then the tile to add one; a
 * profile that can be edited gets an edit button on larger screens.
 */
@Composable
fun ProfileOverviewProfilesItem(
    profiles: ProfileOverviewItemViewState.Profiles,
    onProfileClicked: (Profile) -> Unit,
    onAddProfileClicked: (ProfileOverviewItemViewState.Profiles.AddProfile) -> Unit,
    modifier: Modifier = Modifier,
    onEditProfileClicked: (Profile, Constraints) -> Unit,
) {
    // The current profile always comes first, then the others in the order given.
    val all = listOf(profiles.currentProfile) + profiles.otherProfiles
    // spacedBy with CenterHorizontally centers the avatars when they take up less than the row's
    // width.
    LazyRow(
        modifier = modifier.padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
    ) {
        // Keys are profile ids and must be unique across the row, including the "add" key. The
        // phone avatar and the larger editable one both use Select mode. Only the larger one
        // offers editing, passing the section's constraints.
        items(all, key = { it.profile.id }) { profile ->
            FormFactorAware(
                { ProfileAvatar(profile, ProfileSwitcherMode.Select, onClick = { onProfileClicked(profile.profile) }) },
                mediumContent = {
                    LargeEditableAvatar(
                        profile.toLargeEditableAvatarViewState(ProfileSwitcherMode.Select),
                        onClick = { onProfileClicked(profile.profile) },
                        onEditClick = { onEditProfileClicked(profile.profile, profiles.constraints) },
                    )
                },
            )
        }
        // The add tile appears only when addProfile is non-null, on every form factor, after all
        // the profiles.
        profiles.addProfile?.let { addProfile ->
            item(key = "add") {
                LargeAddProfile(stringResource(addProfile.title), onInputEvent = { onAddProfileClicked(addProfile) })
            }
        }
    }
}
