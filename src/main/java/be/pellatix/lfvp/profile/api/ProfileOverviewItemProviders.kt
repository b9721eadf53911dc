package be.pellatix.lfvp.profile.api

import arrow.core.Either
import arrow.core.NonEmptyList
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileCompatibilityMode
import be.pellatix.lfvp.profile.domain.ProfileError
import be.pellatix.lfvp.profile.domain.ProfileOverview
import be.pellatix.lfvp.profile.domain.ProfileOverviewItem

/**
 * The items of the profile page of a signed-in user, in the order the page shows them.
 */
internal interface AuthenticatedProfileOverviewItemProvider {
    fun provideProfileOverviewItems(
        overview: ProfileOverview,
        currentProfile: Profile,
        compatibilityMode: ProfileCompatibilityMode,
    ): Either<ProfileError, NonEmptyList<ProfileOverviewItem>>
}

/**
 * The items of the profile page of a signed-out user.
 */
internal fun interface UnauthenticatedProfileOverviewItemProvider {
    fun provideProfileOverviewItems(compatibilityMode: ProfileCompatibilityMode): NonEmptyList<ProfileOverviewItem>
}

fun interface LfvpVersionProvider {
    fun provideLfvpVersion(): String
}

fun interface PopcornVersionProvider {
    fun providePopcornVersion(): String
}
