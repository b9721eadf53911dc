package be.pellatix.vtmgo.privacy

import android.content.Context

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.libs.common.R as LibsR
import be.pellatix.lfvp.privacy.PrivacyGateSdk
import be.pellatix.lfvp.privacy.accountconsent.AccountConsentPrivacyGateSdk
import be.pellatix.lfvp.privacy.accountconsent.AccountConsentRepository
import be.pellatix.lfvp.privacy.accountconsent.FetchAccountConsentUseCase
import be.pellatix.lfvp.privacy.dpg.DpgPg
import be.pellatix.vtmgo.VtmGoPrivacyGateListener

/**
 * TV uses the account-consent gate; every other device uses DpgPg. Only is_tv is checked: the
 * screen-width rule used for tablets does not matter for this choice. DpgPg's services are at
 * [privacyGateUrl] (be.pellatix.vtmgo.privacyGateUrl), or at the SDK's own hosts when it is null.
 */
fun vtmGoPrivacyGateSdk(
    applicationContext: Context,
    accountConsentRepository: AccountConsentRepository,
    tracker: FirebaseAnalyticsEventTracker,
    privacyGateUrl: String? = null,
): PrivacyGateSdk = if (applicationContext.resources.getBoolean(LibsR.bool.is_tv)) {
    AccountConsentPrivacyGateSdk(
        FetchAccountConsentUseCase(accountConsentRepository),
        applicationContext,
    )
} else {
    DpgPg(applicationContext, VtmGoPrivacyGateListener(tracker), privacyGateUrl)
}
