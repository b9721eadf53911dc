package be.pellatix.lfvp.profile.api

/**
 * What the profile feature reads of the signed-in account holder.
 */
interface ProfileAuthenticationManager {
    val profileInfo: ProfileInfo

    val isLoggedIn: Boolean

    /**
     * birthDate is in epoch milliseconds, -1 when unknown; every field is null without a login.
     */
    data class ProfileInfo(
        val firstName: String?,
        val birthDate: Long?,
        val gender: Gender?,
    ) {
        /**
         * Three fixed values; any exhaustive `when` over this enum must also handle UNDEFINED.
         */
        enum class Gender {
            MALE,
            FEMALE,
            UNDEFINED,
        }
    }
}
