/*
 * Reads the signed-in user's details from the auth data store of authenticationRepository and
 * exposes them through two interfaces. One gives name, birth date and a mapped gender; the other
 * gives email and account id. Nothing is cached, so every property read goes back to the
 * repository.
 */
package be.pellatix.lfvp.features.profile

import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.errorhandling.api.ProfileInformationRepository
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.profile.api.ProfileAuthenticationManager.ProfileInfo

internal class ProfileAuthenticationManager(
    val authenticationRepository: DefaultAuthenticationRepository,
) : be.pellatix.lfvp.profile.api.ProfileAuthenticationManager, ProfileInformationRepository {
    /**
     * Calls loadAuthData once per field, so one read loads three times; each field is null when no
     * auth data or no user info is stored.
     */
    override val profileInfo: ProfileInfo
        get() = ProfileInfo(
            firstName = authenticationRepository.dataStore.loadAuthData()?.userInfo?.firstName,
            birthDate = authenticationRepository.dataStore.loadAuthData()?.userInfo?.birthDate,
            gender = when (authenticationRepository.dataStore.loadAuthData()?.userInfo?.gender) {
                UserInfo.Gender.MALE -> ProfileInfo.Gender.MALE
                UserInfo.Gender.FEMALE -> ProfileInfo.Gender.FEMALE
                UserInfo.Gender.UNDEFINED -> ProfileInfo.Gender.UNDEFINED
                null -> null
            }
        )

    override val isLoggedIn: Boolean
        get() = authenticationRepository.isLoggedIn()

    /**
     * Email comes from the stored user info and may be null, while the account id comes from the
     * repository's own getAccountId.
     */
    override val profileInformation: ProfileInformationRepository.ProfileInformation
        get() = ProfileInformationRepository.ProfileInformation(
            authenticationRepository.dataStore.loadAuthData()
                ?.userInfo?.email,
            authenticationRepository.getAccountId()
        )
}
