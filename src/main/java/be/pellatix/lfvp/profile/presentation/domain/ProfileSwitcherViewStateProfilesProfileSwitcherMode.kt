package be.pellatix.lfvp.profile.presentation.domain

/**
 * Passed as the second argument to the toLargeEditableAvatarViewState$2 function reference.
 */
enum class `ProfileSwitcherViewState$Profiles$ProfileSwitcherMode` {
    Edit,
    Select,
}
