/*
 * Turns the account consent JSON kept in the repository's shared preferences into the generic
 * Consent model, and copies its TCF consent string into a separate preferences file under
 * IABTCF_TCString. Every read of consent parses the stored JSON again, so it reflects the latest
 * save by the update use case.
 */
package be.pellatix.lfvp.privacy.accountconsent

import android.content.Context
import android.content.SharedPreferences

import androidx.fragment.app.FragmentActivity

import arrow.core.nonFatalOrThrow

import be.pellatix.lfvp.privacy.Consent
import be.pellatix.lfvp.privacy.PrivacyGateSdk
import be.pellatix.lfvp.privacy.accountconsent.domain.AccountConsent
import be.pellatix.lfvp.privacy.accountconsent.repository.entity.AccountConsentEntity

import timber.log.Timber

class AccountConsentPrivacyGateSdk(
    private val fetchAccountConsentUseCase: FetchAccountConsentUseCase,
    private val context: Context
) : PrivacyGateSdk {

    /**
     * Opened on first access only, which is the first refresh or resurface call.
     */
    private val prefs by tcfPrefs(context)

    // Reads the stored account consent; any read or parse failure falls back to the minimum consent
    private fun getAccountConsent(): AccountConsent {
        val repository = fetchAccountConsentUseCase.repository

        // A missing key yields null and, like a read failure, gives the minimum consent;
        // nonFatalOrThrow rethrows fatal errors instead of letting them be logged.
        val jsonEntity = runCatching {
            repository.sharedPreferences.getString(ACCOUNT_CONSENT_KEY, null)
        }.onFailure { Timber.e(Exception(it.nonFatalOrThrow())) }
            .getOrElse { return AccountConsent.MINIMUM_CONSENT }
            ?: return AccountConsent.MINIMUM_CONSENT

        val entity = runCatching {
            repository.moshi.adapter(AccountConsentEntity::class.java).fromJson(jsonEntity)
        }.onFailure { Timber.e(Exception(it.nonFatalOrThrow())) }.getOrNull()

        // A null parse result, such as from a JSON null literal, also maps to the minimum consent.
        return entity?.let { repository.mapper.toDomain(it) } ?: AccountConsent.MINIMUM_CONSENT
    }

    /**
     * targetedAdvertising is passed explicitly and replaces the Consent default derived from the
     * purposes, while nonPersonalisedAds keeps its default built from advertising1, 2, 7, 9 and
     * 10.
     */
    override val consent: Consent get() = getAccountConsent().run {
        Consent(
            privacyUuid = null,
            hasPersonalisationConsent = personalisation,
            hasMarketingConsent = marketing,
            hasSocialMediaConsent = socialMedia,
            tcfPurpose1StorageAndAccessData = advertising1,
            tcfPurpose2BasicAds = advertising2,
            tcfPurpose3PersonalizedAdsProfile = advertising3,
            tcfPurpose4PersonalizedAds = advertising4,
            tcfPurpose7MeasureAdsPerformance = advertising7,
            tcfPurpose9MarketingResearch = advertising9,
            tcfPurpose10ImprovementDataCollection = advertising10,
            hasDeviceLocationConsent = geolocation,
            hasTargetedAdvertisingConsent = targetedAdvertising,
            hasFunctionalConsent = functional,
            hasAnalyticsConsent = analytics
        )
    }

    override suspend fun refreshConsent(activity: FragmentActivity, listener: PrivacyGateSdk.Listener): Consent {
        with(prefs.edit()) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            putString("IABTCF_TCString", getAccountConsent().tcfConsentString)
            apply()
        }
        // Reads and parses the stored consent a second time.
        return consent
    }

    override suspend fun resurface(activity: FragmentActivity): Consent {
        with(prefs.edit()) {
            // Same steps as refreshConsent.
            putString("IABTCF_TCString", getAccountConsent().tcfConsentString)
            apply()
        }
        return consent
    }

    companion object {
        /**
         * The file of the TC string; lazy, so the Context is not touched until a consent string is
         * first written (or the file is emptied on logout).
         */
        fun tcfPrefs(context: Context): Lazy<SharedPreferences> = lazy {
            context.getSharedPreferences("KotlinPrivacyGateTcfPrefsProvider", Context.MODE_PRIVATE)
        }
    }
}
