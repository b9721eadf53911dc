package be.pellatix.lfvp.profile.domain

import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager

/**
 * Decides whether the user must pick a profile: only when authenticated and the stored selection
 * is missing or expired.
 */
class DefaultShouldSelectProfileInteractor internal constructor(
    private val authenticationManager: ProfileAuthenticationManager,
    private val selectedProfileRepository: SelectedProfileRepository,
    private val currentTimeProvider: DefaultCurrentTimeProvider,
    private val callback: ShouldSelectProfileCallback,
) {
    /**
     * Unauthenticated gives false and no stored selection gives true. Otherwise the expiry result
     * is adjusted by the callback and the cold-launch flag.
     */
    fun shouldSelectProfile(isColdLaunch: Boolean): Boolean {
        if (!authenticationManager.authenticationRepository.isUserAuthenticated()) {
            return false
        }
        val selectedAt = selectedProfileRepository.getSelectionTime().getOrNull() ?: return true
        // The selection expires after one hour
        val expired = currentTimeProvider.currentTimeMillis() - selectedAt > 3_600_000L
        return callback.shouldSelectProfile(expired, isColdLaunch)
    }
}

/**
 * Whether an expired selection asks for a profile, given whether the app was cold launched.
 */
fun interface ShouldSelectProfileCallback {
    fun shouldSelectProfile(selectionExpired: Boolean, isColdLaunch: Boolean): Boolean
}

/**
 * On phone the profile is asked again only on a cold launch after the selection expired.
 */
fun mobileShouldSelectProfileCallback() = ShouldSelectProfileCallback { expired, isColdLaunch -> expired && isColdLaunch }

/**
 * On TV every cold launch asks for the profile, and so does an expired selection.
 */
fun tvShouldSelectProfileCallback() = ShouldSelectProfileCallback { expired, isColdLaunch -> expired || isColdLaunch }
