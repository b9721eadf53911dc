/*
 * Fetches the account consent from the data source and stores it as JSON under ACCOUNT_CONSENT_KEY
 * in the repository's shared preferences, where the privacy gate reads it back.
 */
package be.pellatix.lfvp.privacy.accountconsent

import arrow.core.nonFatalOrThrow

import be.pellatix.lfvp.privacy.accountconsent.repository.entity.AccountConsentEntity

import timber.log.Timber

const val ACCOUNT_CONSENT_KEY = "ACCOUNT_CONSENT_KEY"

interface UpdateAccountConsentUseCase {
    suspend fun update()
}

fun defaultUpdateAccountConsentUseCase(
    repository: AccountConsentRepository,
    dataSource: AccountConsentDataSource
) = object : UpdateAccountConsentUseCase {

    override suspend fun update() {
        // Runs outside runCatching, so a fetch failure propagates to the caller and leaves the
        // stored JSON unchanged.
        val accountConsent = dataSource.fetchAccountConsent()
        // Serialisation or save failures are logged, and fatal ones are rethrown.
        runCatching {
            with(repository.sharedPreferences.edit()) {
                putString(
                    ACCOUNT_CONSENT_KEY,
                    repository.moshi.adapter(AccountConsentEntity::class.java)
                        .toJson(repository.mapper.toEntity(accountConsent))
                )
                apply()
            }
        }.onFailure { throwable ->
            Timber.e(throwable.nonFatalOrThrow(), "Could not save the account consent to disk")
        }
    }
}
