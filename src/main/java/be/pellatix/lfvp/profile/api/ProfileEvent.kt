package be.pellatix.lfvp.profile.api

/**
 * What the profile screens hand to the app to handle: opening the support pages.
 */
sealed interface ProfileEvent {
    data object OpenV2Support : ProfileEvent
}
