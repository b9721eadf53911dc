package be.pellatix.lfvp.profile.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError

internal sealed interface ProfileError {
    /**
     * Wraps a general app error in the profile error type.
     */
    data class Lfvp(val error: LfvpError) : ProfileError
    /**
     * The stored id matches no profile in the overview.
     */
    data object NoSelectedProfile : ProfileError

    /**
     * A profile of the response could not be read (an unknown gender, for one).
     */
    data class Parsing(val message: String) : ProfileError

    /**
     * The account has no profile yet; the constraints say how to create the first.
     */
    data class NoProfiles(val constraints: Constraints) : ProfileError
}
