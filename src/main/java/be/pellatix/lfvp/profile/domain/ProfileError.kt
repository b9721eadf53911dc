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
}
