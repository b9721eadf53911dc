/*
 * For each consent it receives, passes the three TCF purpose flags to the user-profile SDK's
 * consent manager, then gives the SDK the external ids it may link.
 */
package be.pellatix.lfvp.privacy

import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.components.privacy.ConsentReadyListener
import be.pellatix.lfvp.dmoi.VtmGoDmoiIdProvider

/**
 * Passes each consent the privacy gate returns to the advertising user-profile SDK, with the ids
 * it may link: the privacy UUID and the account id.
 */
class DmoiConsentReadyListener(
    private val first: VtmGoDmoiIdProvider,
    private val second: DefaultAuthenticationRepository,
) : ConsentReadyListener {
    override fun onConsentReady(consent: Consent) {
        var userId : String? = null
        // The account id is read once, before any SDK call.
        val accountId = (this.second as DefaultAuthenticationRepository).getAccountId()
        val sdkWrapper = (this.first as VtmGoDmoiIdProvider).userProfileSdkWrapper

        // The consent is set before the ids.
        sdkWrapper.initConfigHandler.userProfileSDK.consentManager.setConsent(UserProfileConsent(
            consent.tcfPurpose1StorageAndAccessData,
            consent.tcfPurpose3PersonalizedAdsProfile,
            consent.tcfPurpose4PersonalizedAds
        ))

        userId = consent.privacyUuid
        // The privacy UUID goes under "pw_id" and the account id under "gigya_id". With both
        // present the map has two entries; with neither it stays empty.
        val map = userId?.let { mapOf("pw_id" to it) }.orEmpty().toMutableMap()

        if (accountId != null) {
            map["gigya_id"] = accountId
        }

        // setExternalUserIds is called even when the map is empty. toMap hands the SDK a read-only
        // copy.
        sdkWrapper.initConfigHandler.userProfileSDK.idManager.setExternalUserIds(
            map.toMap(),
            sdkWrapper.context
        )
    }
}
