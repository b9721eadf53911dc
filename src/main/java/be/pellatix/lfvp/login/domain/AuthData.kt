/*
 * Wraps the login token, its expiry and user info, deriving accountId and isBetaUser from the
 * parsed token; a failed parse is logged and yields null and false.
 */
package be.pellatix.lfvp.login.domain

import timber.log.Timber

data class AuthData(
    val lfvpToken: String,
    val expiredTimestamp: Long,
    val userInfo: UserInfo,
) {
    val accountId: String?
    val isBetaUser: Boolean

    init {
        val jwt = LfvpJwt.parse(lfvpToken).fold(
            { t ->
                Timber.e(Exception(t))
                null
            },
            { it },
        )
        accountId = jwt?.accountId
        isBetaUser = jwt?.isBetaUser == true
    }
}
