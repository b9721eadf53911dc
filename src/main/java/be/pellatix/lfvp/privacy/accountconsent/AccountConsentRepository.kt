/*
 * Holds what the account consent is stored with and converts it both ways between the domain
 * AccountConsent and the stored AccountConsentEntity, each conversion passing the same seventeen
 * fields positionally.
 */
package be.pellatix.lfvp.privacy.accountconsent

import android.content.SharedPreferences

import be.pellatix.lfvp.privacy.accountconsent.domain.AccountConsent
import be.pellatix.lfvp.privacy.accountconsent.repository.entity.AccountConsentEntity

import com.squareup.moshi.Moshi

/**
 * Where the account consent is kept: as JSON of AccountConsentEntity under ACCOUNT_CONSENT_KEY.
 */
class AccountConsentRepository(
    val sharedPreferences: SharedPreferences,
    val moshi: Moshi,
    val mapper: AccountConsentEntityMapper = AccountConsentEntityMapper(),
)

/**
 * Positional arguments mean both classes must declare these fields in this order; swapping two
 * fields of the same type would still compile and silently exchange their values.
 */
class AccountConsentEntityMapper {
    fun toEntity(consent: AccountConsent) = with(consent) {
        AccountConsentEntity(
            tcfConsentString, functional, analytics, personalisation, marketing, socialMedia,
            targetedAdvertising, nonPersonalisedAds, advertising1, advertising2, advertising3,
            advertising4, advertising7, advertising8, advertising9, advertising10, geolocation,
        )
    }

    /**
     * The inverse of toEntity, with the same order rule.
     */
    fun toDomain(entity: AccountConsentEntity) = with(entity) {
        AccountConsent(
            tcfConsentString, functional, analytics, personalisation, marketing, socialMedia,
            targetedAdvertising, nonPersonalisedAds, advertising1, advertising2, advertising3,
            advertising4, advertising7, advertising8, advertising9, advertising10, geolocation,
        )
    }
}
