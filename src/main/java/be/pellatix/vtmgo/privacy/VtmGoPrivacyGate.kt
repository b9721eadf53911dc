package be.pellatix.vtmgo.privacy

import android.content.Context
import android.content.SharedPreferences

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.libs.common.R as LibsR
import be.pellatix.lfvp.privacy.PrivacyGateSdk
import be.pellatix.lfvp.privacy.accountconsent.AccountConsentEntityMapper
import be.pellatix.lfvp.privacy.accountconsent.AccountConsentPrivacyGateSdk
import be.pellatix.lfvp.privacy.accountconsent.AccountConsentRepository
import be.pellatix.lfvp.privacy.accountconsent.FetchAccountConsentUseCase
import be.pellatix.lfvp.privacy.dpg.DpgPg
import be.pellatix.vtmgo.VtmGoPrivacyBase1

import com.squareup.moshi.Moshi

/**
 * TV uses the account-consent gate; every other device uses DpgPg. Only is_tv is checked: the
 * screen-width rule used for tablets does not matter for this choice.
 */
fun vtmGoPrivacyGateSdk(
    applicationContext: Context,
    moshi: Moshi,
    sharedPrefs: SharedPreferences,
    tracker: FirebaseAnalyticsEventTracker,
): PrivacyGateSdk = if (applicationContext.resources.getBoolean(LibsR.bool.is_tv)) {
    AccountConsentPrivacyGateSdk(
        FetchAccountConsentUseCase(AccountConsentRepository(sharedPrefs, moshi, AccountConsentEntityMapper())),
        applicationContext,
    )
} else {
    DpgPg(applicationContext, VtmGoPrivacyBase1(tracker))
}
