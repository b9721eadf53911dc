package be.pellatix.lfvp.profile.api

/**
 * What the profile forms know of the signed-in account holder.
 */
interface ProfileAuthenticationManager {
    val profileInfo: ProfileInfo

    /**
     * Each field is null when the account did not give it.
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
