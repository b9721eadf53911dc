/*
 * Builds the profile page's list and picks its source by login state. The compatibility mode is
 * read once per call and handed to whichever provider runs. Signed out, the unauthenticated
 * provider answers alone and no repository call is made. Signed in, the overview is fetched, the
 * current profile is found in it, and both go to the authenticated provider.
 */
package be.pellatix.lfvp.login.domain

import arrow.core.Either
import arrow.core.NonEmptyList
import arrow.core.raise.either
import be.pellatix.lfvp.profile.api.AuthenticatedProfileOverviewItemProvider
import be.pellatix.lfvp.profile.api.ProfileAuthenticationManager
import be.pellatix.lfvp.profile.api.UnauthenticatedProfileOverviewItemProvider
import be.pellatix.lfvp.profile.data.ProfileRepository
import be.pellatix.lfvp.profile.domain.CurrentProfileFinder
import be.pellatix.lfvp.profile.domain.ProfileCompatibilityMode
import be.pellatix.lfvp.profile.domain.ProfileError
import be.pellatix.lfvp.profile.domain.ProfileOverviewItem

/**
 * The items of the profile page: for a signed-in user from the account's profile overview and the
 * profile in use; signed out, the items that need no account.
 */
internal class ProfileOverviewListInteractor(
    private val authenticationManager: ProfileAuthenticationManager,
    private val profileRepository: ProfileRepository,
    private val currentProfileFinder: CurrentProfileFinder,
    private val authenticatedOverviewItemProvider: AuthenticatedProfileOverviewItemProvider,
    private val unauthenticatedOverviewItemProvider: UnauthenticatedProfileOverviewItemProvider,
    private val currentCompatibilityMode: () -> ProfileCompatibilityMode,
) {
    /**
     * The list is never empty by its type. Any ProfileError from the signed-in steps ends the
     * block at the first failing bind.
     */
    suspend fun getProfileOverviewItems(): Either<ProfileError, NonEmptyList<ProfileOverviewItem>> = either {
        val compatibilityMode = currentCompatibilityMode()
        if (!authenticationManager.isLoggedIn) {
            // This provider's result is returned directly without bind, so it is the list itself
            // and cannot fail.
            return@either unauthenticatedOverviewItemProvider.provideProfileOverviewItems(compatibilityMode)
        }
        // The order is needed because the current profile is looked up in this overview. A failed
        // fetch skips the lookup and the provider.
        val overview = profileRepository.getProfileOverview().bind()
        val currentProfile = currentProfileFinder.getCurrentProfile(overview).bind()
        authenticatedOverviewItemProvider.provideProfileOverviewItems(overview, currentProfile, compatibilityMode).bind()
    }
}
