package be.pellatix.lfvp.errorhandling.api

/**
 * Who is signed in, for the account ids an error screen shows.
 */
interface ProfileInformationRepository {
    val profileInformation: ProfileInformation

    data class ProfileInformation(
        val email: String?,
        val accountId: String?,
    )
}
