package be.pellatix.lfvp.errorhandling.api

/**
 * The account details an error screen shows (the account id) or sends along.
 */
interface ProfileInformationRepository {
    val profileInformation: ProfileInformation

    data class ProfileInformation(val email: String?, val accountId: String?)
}
