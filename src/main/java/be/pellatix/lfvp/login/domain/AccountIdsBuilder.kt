package be.pellatix.lfvp.login.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider

/**
 * The lines an error screen shows under its buttons: who is signed in and which request failed.
 */
internal class AccountIdsBuilder(
    private val profileAuthenticationManager: ProfileAuthenticationManager,
    private val errorResourceProvider: VtmGoErrorResourceProvider,
) {
    /**
     * Returns the account id text first and the request id second. Either is left out when it is
     * missing, so the list may be empty.
     */
    fun build(id: LfvpError.WithAkamaiRequestId?): List<String> = buildList {
        // account id
        profileAuthenticationManager.profileInformation.accountId?.let { accountId ->
            add(errorResourceProvider.provideAccountIdText(accountId))
        }
        // akamai request id
        val akamaiRequestId = id?.akamaiRequestId
        // A null or blank request id adds no line, so no empty entry is shown.
        if (!akamaiRequestId.isNullOrBlank()) {
            add("${id?.akamaiRequestId}")
        }
    }
}
