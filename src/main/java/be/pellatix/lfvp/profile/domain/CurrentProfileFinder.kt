/*
 * Resolves the stored selected profile id against an overview's profiles, reporting each failure
 * as a ProfileError.
 */
package be.pellatix.lfvp.profile.domain

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull

internal class CurrentProfileFinder(
    private val preferenceUtil: SelectedProfileRepository
) {
    fun getCurrentProfile(overview: ProfileOverview): Either<ProfileError, Profile> = either {
        // bind ends the call here with the repository's error when the id lookup fails.
        val selectedProfileId = preferenceUtil.getSelectedProfileId().bind().id
        ensureNotNull(overview.profiles.find { it.id == selectedProfileId }) { ProfileError.NoSelectedProfile }
    }
}
