/*
 * Supplies the current user's email and id token; either may be null.
 */
package be.pellatix.lfvp.limit.account.sharing.api

interface AccountSharingUserInfoProvider {

    fun getUserInfo(): UserInfo

    data class UserInfo(
        val email: String?,
        val idToken: String?,
    )
}
