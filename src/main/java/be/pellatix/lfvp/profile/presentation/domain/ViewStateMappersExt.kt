package be.pellatix.lfvp.profile.presentation.domain

import be.pellatix.lfvp.designsystem.AvatarViewState
import be.pellatix.lfvp.profile.presentation.composable.LargeEditableAvatarViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState.Profiles.ProfileSwitcherMode

/**
 * The profile's avatar: its colour, the first letter of its name, and the ring when [isSelected].
 */
fun ProfileViewState.toAvatarViewState(isSelected: Boolean): AvatarViewState = AvatarViewState(
    id = profile.id,
    color = AvatarViewState.Color(profile.color.start, profile.color.end),
    isSelected = isSelected,
    mode = AvatarViewState.AvatarMode.WithFirstLetter(profile.name.take(1).uppercase()),
    name = profile.name,
)

/**
 * In the switcher no avatar is ringed, whichever the mode.
 */
@Suppress("UNUSED_PARAMETER")
fun ProfileViewState.toAvatarViewState(mode: ProfileSwitcherMode): AvatarViewState = toAvatarViewState(false)

/**
 * The large avatar of the switcher; it can be edited when the profile can.
 */
fun ProfileViewState.toLargeEditableAvatarViewState(mode: ProfileSwitcherMode): LargeEditableAvatarViewState =
    LargeEditableAvatarViewState(toAvatarViewState(mode), canEdit)
