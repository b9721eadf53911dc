package be.pellatix.lfvp.privacy.accountconsent

import be.pellatix.lfvp.privacy.accountconsent.api.map
import be.pellatix.lfvp.privacy.accountconsent.api.AccountConsentApi
import be.pellatix.lfvp.privacy.accountconsent.domain.AccountConsent

/**
 * Fetches the consent the account gave; failures reach the caller.
 */
class AccountConsentDataSource(
    private val api: AccountConsentApi,
    private val platform: String,
) {
    suspend fun fetchAccountConsent(): AccountConsent = api.getAccountConsent(platform).map()
}
