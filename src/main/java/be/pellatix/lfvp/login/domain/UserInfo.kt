package be.pellatix.lfvp.login.domain

/**
 * The account holder's details the token exchange returned; birthDate is in epoch milliseconds,
 * -1 when unknown.
 */
class UserInfo(
    val email: String?,
    val firstName: String?,
    val birthDate: Long,
    val gender: Gender,
) {
    enum class Gender {
        /**
         * UNDEFINED covers a gender that is neither MALE nor FEMALE.
         */
        MALE, FEMALE, UNDEFINED
    }
}
