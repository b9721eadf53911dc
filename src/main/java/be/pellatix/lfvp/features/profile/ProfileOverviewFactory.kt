package be.pellatix.lfvp.features.profile

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.features.offline.ProfileTypeMapper
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileOverviewItem

/**
 * Builds the profile page's profiles item: the profile in use apart from the others, with the kind
 * of profile that may still be added.
 */
internal class ProfileOverviewFactory(private val profileTypeMapper: ProfileTypeMapper) {
    fun createProfiles(
        constraints: Constraints,
        currentProfile: Profile,
        profiles: List<Profile>
    ): Either<Nothing, ProfileOverviewItem.Profiles> = either {
        // minus removes only the first element equal to currentProfile from the rest. The block
        // never raises, which the Nothing left type reflects.
        val profileType = profileTypeMapper.map(profiles, constraints)
        ProfileOverviewItem.Profiles(
            currentProfile,
            ArrayList(profiles.minus(currentProfile)),
            profileType,
            constraints,
        )
    }
}
