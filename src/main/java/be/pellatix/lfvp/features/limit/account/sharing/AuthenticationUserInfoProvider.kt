/*
 * Reads the stored auth data for the e-mail and asks the authentication repository separately for
 * the account id.
 */
package be.pellatix.lfvp.features.limit.account.sharing

import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingUserInfoProvider

/**
 * The signed-in user's e-mail and account id for the account-sharing wizards.
 */
class AuthenticationUserInfoProvider(
    private val authenticationRepository: DefaultAuthenticationRepository,
) : AccountSharingUserInfoProvider {

    override fun getUserInfo(): AccountSharingUserInfoProvider.UserInfo {
        val dataStore = authenticationRepository.dataStore.loadAuthData()
        val userInfo = dataStore?.userInfo
        // The e-mail is null when no auth data is stored or it has no user info. The account id is
        // requested either way.
        return AccountSharingUserInfoProvider.UserInfo(userInfo?.email, authenticationRepository.getAccountId())
    }
}
